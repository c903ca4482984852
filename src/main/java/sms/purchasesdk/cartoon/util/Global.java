/*
 * Holds the SDK's process-wide static state: app identity, the Context, billing config values, and
 * per-order fields such as the transaction id and SMS content. tryLock and unlock let only one
 * request run at a time. reset clears the per-order fields but leaves the lock, the app identity
 * and the config. Other classes read the Context from here, so setContext must come before them.
 */
package sms.purchasesdk.cartoon.util;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.Random;

/** SDK-wide state and the single request lock. */
public class Global {
	/** Kind of the request holding the lock (0 init, 2 order). */
	public static int currentRequest = -1;
	/**
	 * True while a request holds the lock; only tryLock sets it and only unlock clears it.
	 */
	private static boolean locked = false;

	private static String appId;
	private static String appKey;
	private static Context context;
	private static String userData;
	private static String paycode;
	private static int orderCount;
	private static String transactionId;
	private static String sdkVersion;
	private static boolean networkAvailable;
	private static boolean defaultConfig;
	private static String programId;
	private static String channel;
	private static String tel;
	private static String channelCode;
	private static boolean billingFinished;
	/**
	 * Text of the last SMS sent; PurchaseTaskThread sets it on every send and reset clears it.
	 */
	private static String smsContent;
	/**
	 * Time of the last send in milliseconds from System.currentTimeMillis; 0 after reset.
	 */
	private static long smsTimestamp;
	private static int lastCode;

	/**
	 * Synchronized so two callers cannot both find the lock free. A second call before unlock
	 * returns false and leaves currentRequest unchanged.
	 */
	public static synchronized boolean tryLock(int request) {
		if (locked) {
			return false;
		}
		locked = true;
		currentRequest = request;
		return true;
	}

	/**
	 * currentRequest keeps its last value after unlock.
	 */
	public static synchronized void unlock() {
		locked = false;
	}

	/** Clears the per-request state. */
	public static void reset() {
		// Clears the trade id, the SMS record, the finished flag and the last code between orders;
		// not synchronized with the lock methods.
		transactionId = null;
		billingFinished = false;
		smsContent = null;
		smsTimestamp = 0;
		lastCode = 0;
	}

	public static String createTransactionId() {
		// Millisecond clock time followed by four zero-padded random digits: a time of 123 and a
		// random 42 give "1230042".
		return System.currentTimeMillis()
				+ String.format("%04d", new Random().nextInt(10000));
	}

	public static void setAppInfo(String id, String key) {
		appId = id;
		appKey = key;
	}

	public static String getAppId() {
		return appId;
	}

	public static String getAppKey() {
		return appKey;
	}

	public static void setContext(Context c) {
		context = c;
	}

	public static Context getContext() {
		return context;
	}

	public static void setUserData(String data) {
		userData = data;
	}

	public static void setPaycode(String code) {
		paycode = code;
	}

	public static String getPaycode() {
		return paycode;
	}

	public static void setOrderCount(int count) {
		orderCount = count;
	}

	public static void setTransactionId(String id) {
		transactionId = id;
	}

	/** The trade id reported to the app is the transaction id. */
	public static String getTradeId() {
		return transactionId;
	}

	public static void setSdkVersion(String version) {
		sdkVersion = version;
	}

	/**
	 * The Boolean is unboxed into the field, so passing null throws a NullPointerException; the
	 * same holds for the other Boolean setters.
	 */
	public static void setNetworkAvailable(Boolean available) {
		networkAvailable = available;
	}

	public static boolean isNetworkAvailable() {
		return networkAvailable;
	}

	public static void setDefaultConfig(Boolean isDefault) {
		defaultConfig = isDefault;
	}

	public static boolean isDefaultConfig() {
		return defaultConfig;
	}

	public static void setProgramId(String id) {
		programId = id;
	}

	public static String getProgramId() {
		return programId;
	}

	public static void setChannel(String c) {
		channel = c;
	}

	public static String getChannel() {
		return channel;
	}

	public static void setTel(String t) {
		tel = t;
	}

	public static String getTel() {
		return tel;
	}

	public static void setChannelCode(String code) {
		channelCode = code;
	}

	public static void setBillingFinished(Boolean finished) {
		billingFinished = finished;
	}

	public static void setSmsContent(String content) {
		smsContent = content;
	}

	public static String getSmsContent() {
		return smsContent;
	}

	public static void setSmsTimestamp(long timestamp) {
		smsTimestamp = timestamp;
	}

	public static long getSmsTimestamp() {
		return smsTimestamp;
	}

	public static void setLastCode(int code) {
		lastCode = code;
	}

	/** Device id; ANDROID_ID, as reading the IMEI needs READ_PHONE_STATE. */
	public static String getImei() {
		return Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
	}

	/** Operator of the SIM (MCC+MNC) in place of the IMSI. */
	public static String getImsi() {
		return ((TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
	}
}
