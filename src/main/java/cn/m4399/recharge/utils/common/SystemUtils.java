/*
 * Reads device facts from Android system services through the caller's context: the line-1 phone
 * number, the display metrics and the active network's type name.
 */
package cn.m4399.recharge.utils.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

/**
 * 系统信息: 手机号, 屏幕尺寸, 网络类型
 */
public class SystemUtils {

    public static String getTelNum(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // getLine1Number can return null or an empty string when the SIM does not store the
        // number, and it needs the phone-state permission.
        return tm.getLine1Number();
    }

    public static DisplayMetrics getResolution(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /** 当前网络的类型名, 无网络时为空串 */
    public static String getActiveNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info == null ? "" : info.getTypeName();
    }
}
