/*
 * Turns the SIM state reported by the telephony service of Global's context into a billing code. A
 * ready SIM gives 0, an absent one gives SIM_ABSENT, and any other state, such as locked or
 * unknown, gives SIM_NOT_READY.
 */
package sms.purchasesdk.cartoon;

import android.content.Context;
import android.telephony.TelephonyManager;

import sms.purchasesdk.cartoon.util.Global;

public class SimChecker {

	/** 0 when the SIM is ready, else SIM_ABSENT or SIM_NOT_READY. */
	public static int check() {
		TelephonyManager tm = (TelephonyManager) Global.getContext()
				.getSystemService(Context.TELEPHONY_SERVICE);
		int state = tm.getSimState();
		if (state == TelephonyManager.SIM_STATE_READY) {
			return 0;
		}
		return state == TelephonyManager.SIM_STATE_ABSENT ? PurchaseCode.SIM_ABSENT
				: PurchaseCode.SIM_NOT_READY;
	}
}
