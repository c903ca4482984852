/*
 * Receives game statistic events as maps keyed by names such as serverno, rolemark and grade. Only
 * the login callback reaches OperateCenter, passing the server number; the role callbacks just log
 * values. Each map read is wrapped, so a missing key is printed and skipped instead of thrown.
 */
package com.velvevo.gameplatform.statistic;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.m4399.operate.OperateCenter;

import com.sdkkit.gameplatform.statistic.IExtStatistic;

import java.util.Map;

public class SDKStatistic implements IExtStatistic {

	private Context mContext;

	public SDKStatistic(Context mContext) {
		this.mContext = mContext;
	}

	@Override
	public void doCreateRole(Map<String, Object> args) {
		Log.i("SDKKitCore", "51 SDKInstance.C().UserUpLevel ---doCreateRole");

		try {
			String juedename = String.valueOf(args.get("rolemark"));
			String quname = String.valueOf(args.get("serverno"));
			Log.d("SDKKitCore", "doCreateRole,serverno = " + quname);
			Log.d("SDKKitCore", "doCreateRole,nickName = " + juedename);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void doUserLogin(Map<String, Object> args) {
		// The "1" default applies to a missing or empty value.
		String loginServer = "1";
		try {
			// A missing key makes toString throw before the assignment, which leaves "1" in place.
			loginServer = args.get("serverno").toString();
			if(TextUtils.isEmpty(loginServer)) loginServer = "1";
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Runs even when reading the map failed, so a server is set on every login.
		OperateCenter.getInstance().setServer(loginServer);
		
	}

	@Override
	public void doUserUpgrade(Map<String, Object> args) {
		int grade = 1;
		try {
			// A missing grade throws here and leaves grade at 1; a non-numeric one such as "abc"
			// fails parseInt and also keeps 1.
			if(!TextUtils.isEmpty(args.get("grade").toString())) 
				grade = Integer.parseInt(args.get("grade").toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		Log.i("SDKKitCore", "51 SDKInstance.C().UserUpLevel ---doUserUpgrade");
		try {
			String juedename = String.valueOf(args.get("rolemark"));
			Log.d("SDKKitCore", "doCreateRole,nickName = " + juedename);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void doPostOrder(Map<String, Object> args) {

	}

}
