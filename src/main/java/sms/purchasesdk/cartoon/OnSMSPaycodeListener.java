package sms.purchasesdk.cartoon;

import java.util.HashMap;

public interface OnSMSPaycodeListener {

	/** Called once per order with its result code and, on success, Paycode and TradeID. */
	void onBillingFinish(int code, HashMap extras);
}
