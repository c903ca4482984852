package sms.purchasesdk.cartoon.sms;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.telephony.SmsManager;

/** Sends the billing SMS and hands its sent result to a Handler. */
public class SmsSender {
	public static final String ACTION_SENT = "sms.purchasesdk.cartoon.SMS_SENT";
	private static volatile boolean idle = true;
	private static Handler target;
	private static int what;

	/** While idle, sent results are ignored. */
	public static void setIdle(boolean isIdle) {
		idle = isIdle;
	}

	/** The sent result comes to resultTarget as message what, arg1 = result code. */
	public static void send(Context context, String tel, String text,
			Handler resultTarget, int resultWhat) {
		target = resultTarget;
		what = resultWhat;
		idle = false;
		Intent intent = new Intent(ACTION_SENT);
		intent.setPackage(context.getPackageName());
		PendingIntent sent = PendingIntent.getBroadcast(context, 0, intent,
				PendingIntent.FLAG_IMMUTABLE);
		SmsManager.getDefault().sendTextMessage(tel, null, text, sent, null);
	}

	static void onSent(int resultCode) {
		if (!idle) {
			target.obtainMessage(what, resultCode, 0).sendToTarget();
		}
	}
}
