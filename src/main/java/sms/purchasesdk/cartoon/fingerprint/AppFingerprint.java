/*
 * Stores the package name held by PackageHelper under the key "package" in the preferences file
 * named by IdentifyApp.PREFS; apply writes it in the background.
 */
package sms.purchasesdk.cartoon.fingerprint;

import android.content.Context;

import sms.purchasesdk.cartoon.util.Global;
import sms.purchasesdk.cartoon.util.PackageHelper;

public class AppFingerprint {

	/** Records the package the SDK runs in. */
	public static void init() {
		Global.getContext()
				.getSharedPreferences(IdentifyApp.PREFS, Context.MODE_PRIVATE)
				.edit().putString("package", PackageHelper.getPackageName())
				.apply();
	}
}
