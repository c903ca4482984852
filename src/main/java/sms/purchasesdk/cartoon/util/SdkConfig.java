/*
 * Returns the SDK version string fixed in this class.
 */
package sms.purchasesdk.cartoon.util;

public class SdkConfig {
	private static final String VERSION = "1.0.0";

	public static String getVersion() {
		return VERSION;
	}
}
