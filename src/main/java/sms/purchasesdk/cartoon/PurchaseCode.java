/*
 * Maps billing result codes to a short reason name and a readable description. texts builds both
 * for a code, and getReason and getDescription take its first or second entry. The constants name
 * the codes that other classes compare against.
 */
package sms.purchasesdk.cartoon;

public class PurchaseCode {
	public static final int ORDER_OK = 1001;
	public static final int SEND_FAILED = 1202;
	public static final int SEND_TIMEOUT = 1203;
	public static final int SIM_ABSENT = 1208;
	public static final int SIM_NOT_READY = 1209;

	// {reason, description}
	private static String[] texts(int code) {
		// A new two-entry array is built on each call; any code without its own case falls to
		// default.
		switch (code) {
		case 0:
			return new String[] { "OK", "Request accepted." };
		case 1000:
			return new String[] { "INIT_OK", "Initialisation succeeded." };
		case ORDER_OK:
			return new String[] { "ORDER_OK", "Order succeeded." };
		case 1101:
			return new String[] { "APPINFO_INVALID", "App id or app key is missing." };
		case 1200:
			return new String[] { "CONFIG_INVALID", "The billing config is invalid." };
		case SEND_FAILED:
			return new String[] { "SEND_FAILED", "The billing SMS could not be sent." };
		case SEND_TIMEOUT:
			return new String[] { "SEND_TIMEOUT", "No result for the billing SMS in time." };
		case SIM_ABSENT:
			return new String[] { "SIM_ABSENT", "No SIM card found." };
		case SIM_NOT_READY:
			return new String[] { "SIM_NOT_READY", "The SIM card is not ready." };
		case 1214:
			return new String[] { "ORDER_OK_BILLED", "Order succeeded, already billed." };
		case 1225:
			return new String[] { "NETWORK_UNAVAILABLE", "No network connection." };
		default:
			// Unknown codes still yield text, so callers never get null: 42 gives the reason
			// UNKNOWN and the description "Unknown result code 42.".
			return new String[] { "UNKNOWN", "Unknown result code " + code + "." };
		}
	}

	public static String getReason(int code) {
		return texts(code)[0];
	}

	public static String getDescription(int code) {
		return texts(code)[1];
	}
}
