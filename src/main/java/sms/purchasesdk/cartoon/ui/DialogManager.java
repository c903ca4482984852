/*
 * Shows the dialogs that end an order or offer to resend its SMS, on the Activity held by Global.
 * Each show posts to the UI thread, closes the processing dialog and keeps the new dialog, so
 * destroyDialogs can close it. The result and cancel buttons set the code on the OrderCallback and
 * finish billing. The retry button sends a resend message back to the task handler. Global's
 * context must be an Activity, or the cast fails.
 */
package sms.purchasesdk.cartoon.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

import sms.purchasesdk.cartoon.OrderCallback;
import sms.purchasesdk.cartoon.PurchaseCode;
import sms.purchasesdk.cartoon.util.Global;

/** Result and retry dialogs, shown on Global's Activity. */
public class DialogManager {
	private static DialogManager instance;
	private AlertDialog resultDialog;
	private AlertDialog retryDialog;

	public static synchronized DialogManager getInstance() {
		if (instance == null) {
			instance = new DialogManager();
		}
		return instance;
	}

	/** Clears leftovers of an earlier order. */
	public void prepare() {
		// Only closes the dialogs left over from an earlier order.
		destroyDialogs();
	}

	/** Shows the result; its button finishes the order with code. */
	public void showDialog(final int code, final OrderCallback ot,
			Handler taskHandler, Handler responseHandler, HashMap extras) {
		final Activity activity = (Activity) Global.getContext();
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				DialogHelper.dismiss();
				// Kept in a field so destroyDialogs can close it if a new order starts before the
				// button is pressed.
				resultDialog = new AlertDialog.Builder(activity)
						.setMessage(PurchaseCode.getDescription(code))
						.setCancelable(false)
						.setPositiveButton(android.R.string.ok,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface d, int which) {
										// The code is set before finishBilling, so the order
										// finishes with the result this dialog showed.
										ot.setCode(code);
										ot.finishBilling();
									}
								}).show();
			}
		});
	}

	/** Offers to resend retryData (the last SMS); cancel finishes with SEND_FAILED. */
	public void showRetryDialog(final Handler taskHandler,
			Handler responseHandler, final OrderCallback ot,
			final String retryData) {
		final Activity activity = (Activity) Global.getContext();
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				DialogHelper.dismiss();
				retryDialog = new AlertDialog.Builder(activity)
						.setMessage(PurchaseCode.getDescription(PurchaseCode.SEND_FAILED))
						.setCancelable(false)
						.setPositiveButton("Retry",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface d, int which) {
										// what 2 with arg1 1 tells PurchaseTaskThread to resend
										// the "sms" string instead of building new text.
										Message msg = taskHandler.obtainMessage(2, 1, 0, ot);
										msg.getData().putString("sms", retryData);
										msg.sendToTarget();
									}
								})
						.setNegativeButton(android.R.string.cancel,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface d, int which) {
										// Cancelling ends the order as SEND_FAILED without another
										// send.
										ot.setCode(PurchaseCode.SEND_FAILED);
										ot.finishBilling();
									}
								}).show();
			}
		});
	}

	public void destroyDialogs() {
		// Each field is nulled after dismiss, so a repeated call does nothing.
		if (resultDialog != null) {
			resultDialog.dismiss();
			resultDialog = null;
		}
		if (retryDialog != null) {
			retryDialog.dismiss();
			retryDialog = null;
		}
	}
}
