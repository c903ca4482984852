/*
 * Wraps the SDKKitCore singleton in static methods that log their arguments through SysPrint and
 * forward them, sharing one HJRSDKKitLoaderCallBack and one Context held in static fields.
 * initSDKKIT creates that callback from the class it is given, stores the Activity and sets
 * SysPrint's debug flag. It therefore has to come first: every other forwarding call passes the
 * same callBack, and exitGameSDKKIT and the statistics calls use the stored context. The doTj
 * methods tag the usermark with the current CP from GWStatisticSDK before handing the bundle to
 * SDKKitStatistic.
 */
package com.solvimex.sdkkit.loader;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import com.velvevo.gameplatform.statistic.GWStatisticSDK;
import com.velvevo.sdk.standard.core.SDKKitCore;
import com.velvevo.sdk.standard.core.SDKKitStatistic;
import com.solvimex.sdkkit.loader.utils.SysPrint;

/**
 * @ClassName: HJRSDKKitLoaderCore
 * @Description: 框架对SDK侧操作的封装集
 */
public class HJRSDKKitLoaderCore {

    /**
     * 回调接口
     */
    private static HJRSDKKitLoaderCallBack callBack;

    /**
     * 上下文
     */
    private static Context context;

    /**
     * @Title: appOnCreateSDKKIT
     */
    public static void appOnCreateSDKKIT(Context context, Bundle extras) {
        // extras must be non-null because toString is called on it for the log line, and the same
        // holds for every other method here that logs a bundle.
        SysPrint.Out("onCreateSDKKIT(3)->" + extras.toString());
        SDKKitCore.getInstance().appOnCreate(context, extras);
    }

    /**
     * @Title: appOnTerminateSDKKIT
     */
    public static void appOnTerminateSDKKIT(Context context, Bundle extras) {
        SysPrint.Out("onTerminateSDKKIT(3)->" + extras.toString());
        SDKKitCore.getInstance().appOnTerminate(context, extras);
    }

    /**
     * @Title: appAttachBaseSDKKIT
     */
    public static void appAttachBaseSDKKIT(Context context, Bundle extras) {
        SysPrint.Out("onAttachBaseContextSDKKIT(3)->" + extras.toString());
        SDKKitCore.getInstance().appAttachBaseContext(context, extras);
    }

    /**
     * @Title: logoSDKKIT
     */
    public static void logoSDKKIT(Activity activity) {
        // Passes the shared callback, which exists only once initSDKKIT has run.
        SDKKitCore.getInstance().logo(activity, callBack);
    }

    /**
     * @Title: initSDKKIT
     */
    public static void initSDKKIT(Activity activity, Bundle extras, Class<?> clzz) {
        // Each init call replaces the shared callback, so later SDK results are reflected onto the
        // newest class given.
        callBack = new HJRSDKKitLoaderCallBack(clzz);
        // Stored as a Context but only ever assigned from an Activity here, which is what lets
        // exitGameSDKKIT cast it back.
        context = activity;

        String debugMode = extras.getString("debugMode");
        // SysPrint logging is on for a null, empty or "0" debugMode and off otherwise, e.g. "1"
        // turns it off; unlike the framework's HLog flag, a missing value also turns it on.
        if (debugMode == null || "".equals(debugMode) || "0".equals(debugMode)) {
            SysPrint.DEBUG = true;
        } else {
            SysPrint.DEBUG = false;
        }

        SysPrint.Out("initGWSDKKIT(20)->" + extras.toString());
        SDKKitCore.getInstance().init(activity, extras, callBack);
    }

    /**
     * @Title: loginSDKKIT
     */
    public static void loginSDKKIT(Bundle extras) {
        // Login is the only forwarding call wrapped in try/catch, so an exception from SDKKitCore
        // here is printed and not rethrown.
        try {
            SysPrint.Out("loginGWSDKKIT(8)->" + extras.toString());
            SDKKitCore.getInstance().login(extras, callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @Title: switchAccountSDKKIT
     */
    public static void switchAccountSDKKIT(Bundle extras) {
        SysPrint.Out("switchAccountSDKKIT()->" + extras.toString());
        SDKKitCore.getInstance().switchAccount(extras, callBack);
    }

    /**
     * @Title: paySDKKIT
     */
    public static void paySDKKIT(Bundle extras) {
        SysPrint.Out("payGWSDKKIT(25)->" + extras.toString());
        SDKKitCore.getInstance().pay(extras, callBack);
    }

    /**
     * @Title: getOrderResultSDKKIT
     */
    public static void getOrderResultSDKKIT(Bundle extras) {
        SysPrint.Out("getOrderResultSDKKIT(1)->" + extras.toString());
        SDKKitCore.getInstance().getOrderInfo(extras, callBack);
    }

    /**
     * @Title: userCenterSDKKIT
     */
    public static void userCenterSDKKIT(Bundle extras) {
        SysPrint.Out("userCenterSDKKIT(3)->" + extras.toString());
        SDKKitCore.getInstance().userCenter(extras, callBack);
    }

    /**
     * @Title: exitGameSDKKIT
     */
    public static void exitGameSDKKIT() {
        SysPrint.Out("exitGameSDKKIT(0)->");
        // Uses the Activity stored by initSDKKIT instead of taking one as an argument.
        SDKKitCore.getInstance().exitGame((Activity) context, callBack);
    }

    /**
     * 注销账号
     *
     * @param extras
     * @Title: logoutSDKKIT
     */
    public static void logoutSDKKIT(Bundle extras) {
        SysPrint.Out("logoutSDKKIT(3)->" + extras.toString());
        SDKKitCore.getInstance().logout(extras, callBack);
    }

    /**
     * @Title: showWindowSDKKIT
     */
    public static void showWindowSDKKIT(Bundle bundle) {
        SysPrint.Out("floatWindowSDKKIT(1)->" + bundle.toString());
        SDKKitCore.getInstance().floatWindow(bundle, callBack);
    }

    /**
     * @Title: postDatasSDKKIT
     */
    public static void postDatasSDKKIT(int code, Bundle extras) {
        SysPrint.Out("postDatasSDKKIT()->");
        // The bundle is logged through forOut rather than toString, and code is passed through
        // unchanged.
        SysPrint.forOut(extras);
        SDKKitCore.getInstance().postDatas(code, extras, callBack);
    }

    /**
     * @Title: kitCenterSDKKIT
     * @param functionCode
     * @param extras
     * @param obj
     */
    public static void kitCenterSDKKIT(int functionCode, Bundle extras, Object obj) {
        SysPrint.Out("kitCenterSDKKIT(3)#bundle:" + extras.toString() + ",functionCode:" + functionCode + ",obj:" + obj);
        SDKKitCore.getInstance().kitCenter(functionCode, extras, obj, callBack);
    }

    /**
     * @Title: setContextSDKKIT
     */
    public static void setContextSDKKIT(Context context) {
        SysPrint.Out("setContextSDKKIT(1)->" + context.getClass().getName());
        // Only SDKKitCore receives the new context; the static context field used by exitGame and
        // the statistics calls keeps the init Activity.
        SDKKitCore.getInstance().setContext(context);
    }

    /**
     * @Title: onPauseSDKKIT
     */
    public static void onPauseSDKKIT() {
        SysPrint.Out("onPauseSDKKIT(0)->");
        SDKKitCore.getInstance().onPause();
    }

    /**
     * @Title: onResumeSDKKIT
     */
    public static void onResumeSDKKIT() {
        SysPrint.Out("onResumeSDKKIT(0)->");
        SDKKitCore.getInstance().onResume();
    }

    /**
     * @Title: onStopSDKKIT
     */
    public static void onStopSDKKIT() {
        SysPrint.Out("onStopSDKKIT(0)->");
        SDKKitCore.getInstance().onStop();
    }

    /**
     * @Title: onDestroySDKKIT
     */
    public static void onDestroySDKKIT() {
        SysPrint.Out("onDestroySDKKIT(0)->");
        SDKKitCore.getInstance().onDestroy();
    }

    /**
     * @Title: onSaveInstanceSDKKIT
     */
    public static void onSaveInstanceSDKKIT(Bundle bundle) {
        SysPrint.Out("onSaveInstanceSDKKIT(1)->" + bundle.toString());
        SDKKitCore.getInstance().onSaveInstanceState(bundle, callBack);
    }

    /**
     * @Title: onConfigChangeSDKKIT
     */
    public static void onConfigChangeSDKKIT(Configuration newConfig) {
        SysPrint.Out("onConfigChangeSDKKIT(1)->" + newConfig.toString());
        SDKKitCore.getInstance().onConfigurationChanged(newConfig);
    }

    /**
     * @Title: doTjLogin
     */
    public static void doTjLogin(Bundle extras) {
        String cp = GWStatisticSDK.getInstance().getCurrentCP();
        // Appends "@" and the current CP to usermark, e.g. "u123" with CP "abc" becomes
        // "u123@abc". usermark must be present, since get(...).toString() is called on it. The
        // caller's bundle is changed in place, so passing the same bundle twice appends twice.
        extras.putString("usermark", extras.get("usermark").toString() + "@" + cp);
        SysPrint.Out("tjLoginGWSDKKIT(3)->" + extras.toString());
        SDKKitStatistic.getInstance(context).doTjLogin(extras);
    }

    /**
     * @Title: doTjPay
     */
    public static void doTjPay(Bundle extras) {
        String cp = GWStatisticSDK.getInstance().getCurrentCP();
        // Same in-place usermark tagging as the login event, with the same requirement that
        // usermark is present.
        extras.putString("usermark", extras.get("usermark").toString() + "@" + cp);
        SysPrint.Out("tjPayGWSDKKIT(10)->" + extras.toString());
        SDKKitStatistic.getInstance(context).doTjPay(extras);
    }

    /**
     * @Title: doTjUpgrade
     */
    public static void doTjUpgrade(Bundle extras) {
        String cp = GWStatisticSDK.getInstance().getCurrentCP();
        extras.putString("usermark", extras.get("usermark").toString() + "@" + cp);
        SysPrint.Out("tjUpgradeGWSDKKIT(6)->" + extras.toString());
        SDKKitStatistic.getInstance(context).doTjUpgrade(extras);
    }

    /**
     * @Title: doTjCreateRole
     */
    public static void doTjCreateRole(Bundle extras) {
        String cp = GWStatisticSDK.getInstance().getCurrentCP();
        extras.putString("usermark", extras.get("usermark").toString() + "@" + cp);
        SysPrint.Out("tjCreateRoleGWSDKKIT(5)->" + extras.toString());
        SDKKitStatistic.getInstance(context).doTjCreateRole(extras);
    }

    /**
     * @Title: doTjBtnClick
     */
    public static void doTjBtnClick(Bundle extras) {
        // Only the click event treats usermark as optional; without it, the bundle goes out
        // untagged.
        if (extras.containsKey("usermark")) {
            String cp = GWStatisticSDK.getInstance().getCurrentCP();
            extras.putString("usermark", extras.get("usermark").toString() + "@" + cp);
        }
        SysPrint.Out("tjBtnClickGWSDKKIT(2)->" + extras.toString());
        SDKKitStatistic.getInstance(context).doTjClick(extras);
    }

    /**
     * 只输出日志，不做统计上报
     *
     * @Title: doTjEnterGame
     */
    public static void doTjEnterGame(Bundle extras) {
        // Logs only; nothing is sent to SDKKitStatistic.
        SysPrint.Out("tjEnterGame()->" + extras.toString());
    }

    /**
     * 服务器角色信息统计事件
     *
     * @param extras
     */
    public static void doTjServerRoleInfo(Bundle extras) {
        SysPrint.Out("tj_serverroleinfo(7)->" + extras.toString());
        // Server role info is sent without the usermark tagging the other statistics events apply.
        SDKKitStatistic.getInstance(context).doTjServerRoleInfo(extras);
    }

}
