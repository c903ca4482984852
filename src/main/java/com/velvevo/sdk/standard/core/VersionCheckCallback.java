/*
 * Handles the reply to the version request that SDKKitCore.init posts, the first step of the
 * server handshake. When info.result is 0 and data.latest_version differs from the fixed version
 * string, it shows an update dialog and does not continue init here. A null reply, a non-zero
 * result, a matching version or an exception calls onVersionChecked, which posts the init request.
 */
package com.velvevo.sdk.standard.core;

import android.app.AlertDialog;

import org.json.JSONObject;

import com.solvimex.sdkkit.framework.http.ResultCallback;

final class VersionCheckCallback implements ResultCallback {
    final SDKKitCore core;
    
    VersionCheckCallback(SDKKitCore core) {
        this.core = core;
    }
    
    @Override
    public final void onResult(JSONObject obj) {
        try {
            // getJSONObject throws rather than returning null when info is missing, so such a
            // reply reaches the catch below, which still continues init.
            if(obj != null && obj.getJSONObject("info") != null){
                int result = obj.getJSONObject("info").getInt("result");
                if(result == 0){
                    String serverVersion = obj.getJSONObject("data").getString("latest_version");
                    
                    // 检测版本信息，如果不一致则提示更新
                   if(!"2.0.1".equals(serverVersion)) {
                        // setCancelable(false) lets only the single button close the dialog, and
                        // that button is handled by UpdateDialogListener; onVersionChecked is not
                        // called on this path.
                        new AlertDialog.Builder(SDKKitCore.getContext(core)).setTitle("SDK新版本提示")
                        .setCancelable(false)
                        .setMessage("\n发现新版本：" + serverVersion+ "\n请前往http://www.sdk-vendor.example下载\n")
                        .setNegativeButton("确定", new UpdateDialogListener(this)).show();
                    }else{
                        SDKKitCore.onVersionChecked(core);
                    }
                }else {
                    // A non-zero result skips the version comparison and goes on with init.
                    SDKKitCore.onVersionChecked(core);
                }
            }else{
                SDKKitCore.onVersionChecked(core);
            }
        } catch (Exception e) {
            // A reply that cannot be read counts as a failed check: init goes on.
            e.printStackTrace();
            SDKKitCore.onVersionChecked(core);
        }
    }
}
