package sms.purchasesdk.cartoon.fingerprint;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.Charset;

import sms.purchasesdk.cartoon.util.Global;

public class IdentifyApp {
	static final String PREFS = "sms_purchase";

	/** Decodes a Base64 value of the billing config. */
	public static String decryptPapaya(String value) {
		return new String(Base64.decode(value.trim(), Base64.DEFAULT),
				Charset.forName("UTF-8"));
	}

	/** Keeps a record of the last sent SMS. */
	public static void saveSMS(String content, String imei, String imsi,
			String appId, long timestamp) {
		Global.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
				.edit().putString("content", content).putString("imei", imei)
				.putString("imsi", imsi).putString("appId", appId)
				.putLong("timestamp", timestamp).apply();
	}
}
