/*
 * Writes info and debug lines to the Android log only after init has been called; error lines are
 * always written.
 */
package sms.purchasesdk.cartoon.util;

import android.util.Log;

public class Logger {
	private static boolean enabled = false;

	public static void init() {
		enabled = true;
	}

	public static void info(String tag, String msg) {
		if (enabled) {
			Log.i(tag, msg);
		}
	}

	public static void debug(String tag, String msg) {
		if (enabled) {
			Log.d(tag, msg);
		}
	}

	public static void error(String tag, String msg, Throwable t) {
		Log.e(tag, msg, t);
	}
}
