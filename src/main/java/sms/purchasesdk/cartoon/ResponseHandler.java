/*
 * Forwards each order result message to PurchaseInternal.sendOrderResult on the given looper. The
 * order comes from obj and the code from arg1, and both handlers are read from the SMSPaycode at
 * the moment the message is handled.
 */
package sms.purchasesdk.cartoon;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Receives order results (obj = OrderCallback, arg1 = code). */
public class ResponseHandler extends Handler {
	private SMSPaycode paycode;

	public ResponseHandler(SMSPaycode paycode, Looper looper) {
		super(looper);
		this.paycode = paycode;
	}

	@Override
	public void handleMessage(Message msg) {
		PurchaseInternal.sendOrderResult(paycode.taskHandler,
				paycode.responseHandler, (OrderCallback) msg.obj, msg.arg1);
	}
}
