/*
 * Runs purchase work on its own looper thread; init must follow start so that getLooper has a
 * looper for the handler. An order message builds or reuses the SMS text, sends it, shows the
 * processing dialog and arms a timeout. The SMS result or the timeout then reaches finish, which
 * hands the code and the order to the response handler once. setResponseHandler must be called
 * before any result arrives.
 */
package sms.purchasesdk.cartoon;

import android.app.Activity;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import sms.purchasesdk.cartoon.sms.SmsSender;
import sms.purchasesdk.cartoon.ui.DialogHelper;
import sms.purchasesdk.cartoon.util.Global;

/**
 * Runs the purchase tasks: 0 = check app info, 2 = send the order SMS
 * (arg1 1 = resend the kept SMS from the data "sms").
 */
public class PurchaseTaskThread extends HandlerThread {
	private static final int MSG_SENT = 3;
	private static final int MSG_TIMEOUT = 4;
	private static final long SEND_TIMEOUT_MS = 30000;
	/**
	 * Static, so the last SMS text is shared by every instance and outlives this thread.
	 */
	private static String retryData;
	private Handler handler;
	private Handler responseHandler;
	// order waiting for its SMS result; null once answered
	private OrderCallback pending;

	public PurchaseTaskThread(String name) {
		super(name);
	}

	/**
	 * Call after start: getLooper waits for the thread's looper, and returns null if the thread
	 * was never started.
	 */
	public void init() {
		handler = new Handler(getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0:
					// The app-info check result is passed along with both handlers, so
					// PurchaseInternal can answer through them.
					PurchaseInternal.notifyInitResult(handler, responseHandler,
							(OrderCallback) msg.obj,
							PurchaseInternal.checkAppInfo(Global.getContext()));
					break;
				case 2:
					// An arg1 of 1 marks a retry from the retry dialog, which puts the kept text
					// under "sms"; any other value builds fresh text.
					send((OrderCallback) msg.obj, msg.arg1 == 1 ? msg.getData()
							.getString("sms") : buildSms());
					break;
				case MSG_SENT:
					// The send result arrives in arg1; only Activity.RESULT_OK counts as ORDER_OK,
					// and every other code becomes SEND_FAILED.
					finish(msg.arg1 == Activity.RESULT_OK ? PurchaseCode.ORDER_OK
							: PurchaseCode.SEND_FAILED);
					break;
				case MSG_TIMEOUT:
					finish(PurchaseCode.SEND_TIMEOUT);
					break;
				}
			}
		};
	}

	/**
	 * Joins program id, channel, paycode and trade id with "#", e.g. P#C#K#T; a null part appears
	 * as the word null.
	 */
	private static String buildSms() {
		return Global.getProgramId() + "#" + Global.getChannel() + "#"
				+ Global.getPaycode() + "#" + Global.getTradeId();
	}

	private void send(OrderCallback ot, String text) {
		retryData = text;
		Global.setSmsContent(text);
		Global.setSmsTimestamp(System.currentTimeMillis());
		pending = ot;
		DialogHelper.show();
		// The timeout is armed before sending, so a send that never reports still ends the order
		// after 30 seconds.
		handler.sendEmptyMessageDelayed(MSG_TIMEOUT, SEND_TIMEOUT_MS);
		SmsSender.send(Global.getContext(), Global.getTel(), text, handler,
				MSG_SENT);
	}

	private void finish(int code) {
		// Only the first of the send result and the timeout gets through; the later one finds
		// pending null and is dropped.
		if (pending == null) {
			return;
		}
		OrderCallback ot = pending;
		pending = null;
		// Removes the armed timeout so it cannot fire against a later order that sets pending
		// again.
		handler.removeMessages(MSG_TIMEOUT);
		// The message has what 0, the code in arg1 and the order in obj, which is the shape
		// ResponseHandler reads.
		responseHandler.obtainMessage(0, code, 0, ot).sendToTarget();
	}

	public void setResponseHandler(Handler responseHandler) {
		this.responseHandler = responseHandler;
	}

	public Handler getHandler() {
		return handler;
	}

	/** The last SMS sent, resent on retry. */
	public static String getRetryData() {
		return retryData;
	}

	public static boolean hasExtras() {
		return retryData != null;
	}
}
