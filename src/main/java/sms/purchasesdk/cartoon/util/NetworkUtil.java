/*
 * Reports whether a Context has a connected active network and, for Global's context, which kind
 * of network it is, as one of four constants.
 */
package sms.purchasesdk.cartoon.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
	/**
	 * The checks run in order: missing or unconnected network, then Wi-Fi, then mobile; anything
	 * else, such as Ethernet, becomes OTHER.
	 */
	public static final int NOT_CONNECTED = 100000;
	public static final int WIFI = 100001;
	public static final int MOBILE = 100002;
	public static final int OTHER = 100003;

	private static NetworkInfo activeNetwork(Context context) {
		return ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
	}

	public static boolean isAvailable(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isConnected();
	}

	/** Type of the active network of Global's context. */
	public static int getNetworkType() {
		NetworkInfo info = activeNetwork(Global.getContext());
		// A network that exists but is still connecting counts as NOT_CONNECTED.
		if (info == null || !info.isConnected()) {
			return NOT_CONNECTED;
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return WIFI;
		}
		if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
			return MOBILE;
		}
		return OTHER;
	}
}
