/*
 * Routes a broadcast to one HJRSDKKitLoaderCore action, chosen by comparing the intent's "method"
 * extra against the SDKKitMethods constants in a fixed chain of tests. Actions that take arguments
 * receive the whole extras bundle unchanged, while exit and the four lifecycle actions take none.
 * A method string that matches no constant does nothing beyond the console print.
 */
package com.solvimex.sdkkit.loader.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solvimex.sdkkit.loader.HJRSDKKitLoaderCore;
import com.solvimex.sdkkit.loader.utils.SDKKitMethods;

public class SDKKitInvokeReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context mContext, Intent intent) {
		// Matching uses case-sensitive equals, so a sender must put the exact constant value, such
		// as "tj_pay", under the "method" key.
		String sMethod = intent.getStringExtra("method");
		// getExtras returns every extra of the intent, so handlers also see the "method" entry
		// next to their own parameters.
		Bundle sExtras = intent.getExtras();
		System.out.println("Enter Receiver：" + sMethod);
		if (sMethod.equals(SDKKitMethods.METHOD_LOGIN)) {
			HJRSDKKitLoaderCore.loginSDKKIT(sExtras);
		} else if (sMethod.equals(SDKKitMethods.METHOD_PAY)) {
			HJRSDKKitLoaderCore.paySDKKIT(sExtras);
		} else if (sMethod.equals(SDKKitMethods.SWITCH_ACCOUNT)) {
			HJRSDKKitLoaderCore.switchAccountSDKKIT(sExtras);
		} else if (sMethod.equals(SDKKitMethods.METHOD_USER_CENTER)) {
			HJRSDKKitLoaderCore.userCenterSDKKIT(sExtras);
		} else if (sMethod.equals(SDKKitMethods.EXIT_SDK)) {
			HJRSDKKitLoaderCore.exitGameSDKKIT();
		} else if (sMethod.equals(SDKKitMethods.METHOD_LOGOUT)) {
			HJRSDKKitLoaderCore.logoutSDKKIT(sExtras);
		} else if (sMethod.equals(SDKKitMethods.GET_ORDERINFO)) {
			HJRSDKKitLoaderCore.getOrderResultSDKKIT(sExtras);
		} else if (sMethod.equals(SDKKitMethods.METHOD_FLOAT_WINDOW)) {
			HJRSDKKitLoaderCore.showWindowSDKKIT(sExtras);
		} else if (sMethod.equals(SDKKitMethods.TJ_LOGIN)) {
			HJRSDKKitLoaderCore.doTjLogin(sExtras);
		} else if (sMethod.equals(SDKKitMethods.TJ_CREATEROLE)) {
			HJRSDKKitLoaderCore.doTjCreateRole(sExtras);
		} else if (sMethod.equals(SDKKitMethods.TJ_PAY)) {
			HJRSDKKitLoaderCore.doTjPay(sExtras);
		} else if (sMethod.equals(SDKKitMethods.TJ_UPGRADE)) {
			HJRSDKKitLoaderCore.doTjUpgrade(sExtras);
		} else if (sMethod.equals(SDKKitMethods.TJ_BTNCLICK)) {
			HJRSDKKitLoaderCore.doTjBtnClick(sExtras);
		} else if (sMethod.equals(SDKKitMethods.TJ_ENTERGAME)) {
			HJRSDKKitLoaderCore.doTjEnterGame(sExtras);
		} else if (sMethod.equals(SDKKitMethods.TJ_SUBMIT_ROLEINFO)) {
			HJRSDKKitLoaderCore.doTjServerRoleInfo(sExtras);
		} else if (sMethod.equals(SDKKitMethods.ON_RESUME)) {
			// Lifecycle and exit calls forward no bundle, so any extras sent with them are
			// ignored.
			HJRSDKKitLoaderCore.onResumeSDKKIT();
		} else if (sMethod.equals(SDKKitMethods.ON_STOP)) {
			HJRSDKKitLoaderCore.onStopSDKKIT();
		} else if (sMethod.equals(SDKKitMethods.ON_PAUSE)) {
			HJRSDKKitLoaderCore.onPauseSDKKIT();
		} else if (sMethod.equals(SDKKitMethods.ON_DESTROY)) {
			HJRSDKKitLoaderCore.onDestroySDKKIT();
		}
	}
}
