/*
 * Holds one package name in a static field, which stays null until setPackageName is called.
 */
package sms.purchasesdk.cartoon.util;

public class PackageHelper {
	private static String packageName;

	public static void setPackageName(String name) {
		packageName = name;
	}

	public static String getPackageName() {
		return packageName;
	}
}
