/*
 * Public entry point for SMS-based billing, used as a lazily created singleton. Creating it starts
 * a task thread and a response thread and links them, so work posted to taskHandler can report
 * back through responseHandler. smsInit and smsOrder validate their arguments and call
 * Global.tryLock, throwing if it fails. They then reset Global and run
 * PurchaseInternal.initialize, and either report a failure code at once or post a message carrying
 * an OrderCallback to the task thread.
 */
package sms.purchasesdk.cartoon;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import sms.purchasesdk.cartoon.util.Global;
import sms.purchasesdk.cartoon.util.Logger;
import sms.purchasesdk.cartoon.sms.SMSReceiver;
import sms.purchasesdk.cartoon.ui.DialogManager;

public class SMSPaycode {

	private static SMSPaycode instance;
	public final static String TAG = SMSPaycode.class.getSimpleName();
	private SMSReceiver smsReceiver = null;
	private PurchaseTaskThread purchaseTask = new PurchaseTaskThread(
			"purchase-task");
	private HandlerThread responseThread;
	Handler responseHandler;
	Handler taskHandler;

	/**
	 * Each thread is started before its handler or looper is taken; for the HandlerThread,
	 * getLooper returns null if start has not run.
	 */
	private SMSPaycode() {
		purchaseTask.start();
		purchaseTask.init();
		responseThread = new HandlerThread("Response-thread");
		responseThread.start();
		smsReceiver = new SMSReceiver();
		responseHandler = new ResponseHandler(this,
				responseThread.getLooper());
		purchaseTask.setResponseHandler(responseHandler);
		taskHandler = purchaseTask.getHandler();
	}

	public void setAppInfo(String appid, String appkey) {
		try {
			// Null or blank values are rejected before Logger.init runs, and the stored values are
			// trimmed, so " id " is kept as "id".
			if (appid == null || appkey == null || appid.trim().length() == 0
					|| appkey.trim().length() == 0) {
				throw new Exception("invalid app parameter, pls check it");
			}
			Logger.init();
			Global.setAppInfo(appid.trim(), appkey.trim());
		} catch (Throwable t) {
			// sneakyThrow lets the checked Exception above escape even though setAppInfo declares
			// none.
			throw sneakyThrow(t);
		}
	}

	public void smsInit(Context context,
			OnSMSPaycodeListener onOrderListener) throws Exception {
		if (context == null || !(context instanceof Activity)) {
			throw new Exception(
					"Context Object is null or Context Object is not instance of Activity");
		}
		if (onOrderListener == null) {
			throw new Exception("OnPurchaseListener Object is null");
		}
		// The lock is taken only after the argument checks, so a bad argument throws without
		// holding it; a failing initialize releases the lock through onInitFinish.
		if (!Global.tryLock(0)) {
			throw new Exception("Another request (Global.INIT_REQUEST)"
					+ " is processing");
		}
		Global.setContext(context);
		OrderCallback trans = new OrderCallback(onOrderListener,
				taskHandler, responseHandler);

		if (smsReceiver == null) {
			smsReceiver = new SMSReceiver();
		}
		Global.reset();
		int code = PurchaseInternal.initialize(context);
		if (code != 0) {
			trans.onInitFinish(code);
		} else {
			Message msg = taskHandler.obtainMessage();
			msg.what = 0;
			msg.obj = trans;
			msg.sendToTarget();
		}
	}

	public void smsOrder(Context context, String Paycodeid,
			OnSMSPaycodeListener m) throws Exception {
		// Both overloads place a single order without subscription; this one stores an empty user
		// data string.
		placeOrder(context, Paycodeid, 1, false, m, null);
	}

	public void smsOrder(Context context, String Paycodeid,
			OnSMSPaycodeListener m, String userData) throws Exception {
		placeOrder(context, Paycodeid, 1, false, m, userData);
	}

	private void placeOrder(Context context, String paycodeid, int orderCout,
			boolean isSubscribe, OnSMSPaycodeListener trigger, String userData)
			throws Exception {
		Logger.debug(TAG, "enter order ");
		if (context == null || !(context instanceof Activity)) {
			throw new Exception(
					"Context Object is null or Context Object is not instance of Activity");
		}
		if (trigger == null) {
			throw new Exception("OnPaycodeListener Object is null");
		}
		if (paycodeid == null || paycodeid.trim().length() == 0) {
			throw new Exception("Paycode is null");
		}
		if (orderCout <= 0) {
			throw new Exception("orderCout must be greater than 0 ");
		}
		// The limit applies to the trimmed text: 16 characters pass and 17 throw, while a null
		// userData is stored as an empty string.
		if (userData != null && userData.trim().length() > 16) {
			throw new Exception("UserData Error! UserData's length must be "
					+ "greater than 16.You have input " + userData.length()
					+ " bytes");
		}
		if (userData == null) {
			Global.setUserData("");
		} else {
			Global.setUserData(userData);
		}
		if (!Global.tryLock(2)) {
			throw new Exception("Another request (Global.ORDER_REQUEST)"
					+ " is processing");
		}
		Logger.debug(TAG, "enter order 1");
		Global.setContext(context);
		Global.setPaycode(paycodeid);
		Global.setOrderCount(orderCout);
		DialogManager.getInstance().prepare();
		OrderCallback order = new OrderCallback(trigger,
				taskHandler, responseHandler);
		if (smsReceiver == null) {
			smsReceiver = new SMSReceiver();
		}
		Global.reset();
		int code = PurchaseInternal.initialize(context);
		// A non-zero code from initialize or SimChecker goes straight to a result dialog and no
		// task is posted; a transaction id is created only when both checks pass.
		if (code != 0) {
			order.showDialog(code, null);
		} else {
			int reasonCode = SimChecker.check();
			if (reasonCode != 0) {
				order.showDialog(reasonCode, null);
			} else {

				Global.setTransactionId(Global.createTransactionId());
				Message msg = taskHandler.obtainMessage();
				msg.what = 0;
				msg.obj = order;
				msg.sendToTarget();
				Logger.debug(TAG, "leave order ");
			}
		}
	}

	public static String getReason(int pcode) {
		return PurchaseCode.getReason(pcode);
	}

	public static String getDescription(int pcode) {
		return PurchaseCode.getDescription(pcode);
	}

	/**
	 * The first call builds the instance and starts both threads; later calls return the same
	 * object.
	 */
	public static SMSPaycode getInstance() {
		if (instance == null) {
			instance = new SMSPaycode();
		}
		return instance;
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(
			Throwable thrown) throws T {
		// The unchecked cast to T is erased, so the original throwable is thrown as it is; the
		// RuntimeException return type lets callers write throw sneakyThrow(t).
		throw (T) thrown;
	}

}
