/*
 * Shows an error dialog on PlatformInterface.sContext warning that the statistics calls are
 * incomplete and that channel review will fail. Pressing Ok simply closes it.
 */
package com.dravalix;

import android.app.AlertDialog;
import android.content.DialogInterface;

// 提示统计接口未调用完全
class CheckStatisticsInterfaceCalledRunnable implements Runnable {
    @Override
    public void run() {
        // 提示
        new AlertDialog.Builder(PlatformInterface.sContext).setTitle("Error").setMessage("统计接口未调用完全，请参照文档接入统计接口，否则渠道审核会通不过！").setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            
              // The listener is empty because AlertDialog already dismisses itself when a button
              // is clicked.
              @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            }).create().show();
    }
}
