package sms.purchasesdk.cartoon.ui;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import sms.purchasesdk.cartoon.util.Global;

/** The "processing" dialog shown while the SMS is sent. */
public class DialogHelper {
	private static Dialog dialog;

	public static void show() {
		final Activity activity = (Activity) Global.getContext();
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				dismiss();
				TextView text = new TextView(activity);
				text.setText("Processing...");
				dialog = new Dialog(activity);
				dialog.setCancelable(false);
				dialog.setContentView(text);
				dialog.show();
			}
		});
	}

	/** Closes the dialog; call on the UI thread. */
	public static void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}
}
