/*
 * Carries one request's outcome back to the caller's OnSMSPaycodeListener. showDialog passes
 * itself, the two handlers and the extras to DialogManager. finishBilling uses the code stored
 * through setCode to close dialogs, save the SMS details through IdentifyApp, release the Global
 * lock and mark SmsSender idle, and only then calls onBillingFinish. onInitFinish releases the
 * same lock and idle flag for the init path without calling the listener.
 */
package sms.purchasesdk.cartoon;

import android.os.Handler;

import java.util.HashMap;

import sms.purchasesdk.cartoon.util.Global;
import sms.purchasesdk.cartoon.util.Logger;
import sms.purchasesdk.cartoon.fingerprint.IdentifyApp;
import sms.purchasesdk.cartoon.ui.DialogHelper;
import sms.purchasesdk.cartoon.ui.DialogManager;

public class OrderCallback {
	private static int nextId = 0;
	private OnSMSPaycodeListener listener;
	/**
	 * Stays 0 until setCode runs, and finishBilling reports whatever value it holds at that point.
	 */
	private int code = 0;
	private HashMap extras = null;
	private Handler taskHandler;
	private Handler responseHandler;

	public OrderCallback(OnSMSPaycodeListener onOrderListener,
			Handler taskHandler, Handler responseHandler) {
		this.listener = onOrderListener;
		this.taskHandler = taskHandler;
		this.responseHandler = responseHandler;

	}

	public void finishBilling() {
		Logger.info("onBillingfinish", "code=" + this.code + "."
				+ PurchaseCode.getReason(this.code));

		DialogManager.getInstance().destroyDialogs();
		Logger.info("onBillingfinish", "distoryDialogs");
		Global.setBillingFinished(Boolean.valueOf(true));
		IdentifyApp.saveSMS(Global.getSmsContent(),
				Global.getImei(), Global.getImsi(), Global.getAppId(),
				Global.getSmsTimestamp());
		Global.unlock();
		DialogHelper.dismiss();
		Global.setLastCode(code);
		sms.purchasesdk.cartoon.sms.SmsSender.setIdle(true);
		listener.onBillingFinish(code, extras);
		Logger.info("onBillingfinish", "onBillingFinish is finish");
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void showDialog(int code, HashMap extras) {
		Logger.info("onDialogShow", "code=" + code);
		// Stored so that finishBilling later hands the listener the same map the dialog was shown
		// with.
		this.extras = extras;
		DialogManager.getInstance().showDialog(code, this, taskHandler,
				responseHandler, extras);
		Global.setLastCode(code);
		Logger.info("onDialogShow", "onDialogShow is end");
	}

	public void setExtras(HashMap extras) {
		this.extras = extras;
	}

	public void onInitFinish(int code) {
		Logger.info("onInitFinish", "code=" + code + "."
				+ PurchaseCode.getReason(code));
		Global.unlock();
		sms.purchasesdk.cartoon.sms.SmsSender.setIdle(true);
		Global.setLastCode(this.code);
	}

}
