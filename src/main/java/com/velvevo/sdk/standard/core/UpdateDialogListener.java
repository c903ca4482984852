package com.velvevo.sdk.standard.core;

import android.content.DialogInterface;

/**
 * The update dialog's button: init goes on as when the versions match.
 */
final class UpdateDialogListener implements DialogInterface.OnClickListener {
    final VersionCheckCallback callback;

    UpdateDialogListener(VersionCheckCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SDKKitCore.onVersionChecked(callback.core);
    }
}
