/*
 * Turns game-side calls into Bundles and hands them to PlatformDispatcher. init reads SdkConfig
 * into a bundle, records the Activity and passes the callback's class along. login, logout, pay
 * and userCenter then fill their bundles from that same config and dispatch through the stored
 * Activity. The config and activity fields are shared state set by init (activity also by login),
 * so init has to run before any method that reads config. pay and getOrderInfo start from a
 * ParamsContainer converted by ParamsBundler and are tracked by ActionTracker before dispatch,
 * while exitGame and setContext only check for null and forward.
 */
package com.solvimex.sdkkit.framework.mw.openapi;

import android.app.Activity;
import android.os.Bundle;

import com.solvimex.sdkkit.framework.mw.support.ActionTracker;
import com.solvimex.sdkkit.framework.mw.support.ParamsBundler;
import com.solvimex.sdkkit.framework.mw.support.SdkConfig;
import com.solvimex.sdkkit.framework.mw.dispatch.PlatformDispatcher;
import com.solvimex.sdkkit.framework.mw.entity.ParamsContainer;
import com.solvimex.sdkkit.framework.mw.openapi.callback.HJRSDKKitPlateformCallBack;
import com.solvimex.sdkkit.framework.util.HLog;

/**
 * @ClassName: HJRGWPlateformBusinessImpl
 * @Description: 业务实现分发
 */
public final class HJRGWPlateformBusinessImpl implements IHJRGWPlateformBusiness {
    /**
     * SDK配置中心类
     */
    private SdkConfig config;
    /**
     * 回调接口
     */
    private HJRSDKKitPlateformCallBack callBack;

    /**
     * 设置回调接口
     */
    protected HJRGWPlateformBusinessImpl(HJRSDKKitPlateformCallBack callBack) {
        // Only the callback's runtime class is used later, in init; the instance itself is never
        // called in this class.
        this.callBack = callBack;
    }

    /**
     * 记录上下文
     */
    private Activity activity;

    @Override
    public final void exitGame(Activity activity) {
        if (activity == null)
            throw new IllegalArgumentException("The action [android.hjr.framework.ACTION_EXITGAME] argument is null");
        // The dispatcher is looked up with the stored activity field (set by init or login), while
        // the argument is what gets passed on to exitGame.
        PlatformDispatcher.getInstance(this.activity).exitGame(activity);
    }

    /**
     * 获取支付订单
     *
     * @param container 参数容器
     */
    @Override
    public final void getOrderInfo(ParamsContainer container) {
        // The caller's container is converted and tracked before dispatch; unlike pay, no config
        // values are added for order queries.
        Bundle bundle = ParamsBundler.toBundle(container);
        // 添加埋点
        ActionTracker.track("android.hjr.framework.ACTION_ORDER_INFO", bundle, 1);
        PlatformDispatcher.getInstance(this.activity).getOrderInfo(bundle);
    }

    /**
     * 初始化
     *
     * @param activity
     */
    @Override
    public final void init(Activity activity) {
        if (activity == null)
            throw new IllegalArgumentException("The action [android.hjr.framework.ACTION_INIT] argument is null");
        // config and activity are kept in fields because login, logout, pay and userCenter read
        // them later without taking a context of their own.
        config = SdkConfig.getInstance(activity);
        this.activity = activity;

        Bundle bundle = new Bundle();
        String initAmount = config.get("initAmount");
        // Splits on a literal pipe, escaped because split takes a regex: "6|30|98" becomes
        // {"6","30","98"}, and a null or empty value stores a null array.
        bundle.putStringArray("initAmount", initAmount != null && !"".equals(initAmount) ? initAmount.split("\\|") : null);

        bundle.putString("appId", config.get("appId"));
        bundle.putString("appKey", config.get("appKey"));
        bundle.putString("appSecret", config.get("appSecret"));
        bundle.putString("channelId", config.get("channelId"));
        bundle.putString("debugMode", config.get("debugMode"));
        bundle.putString("gameId", config.get("gameId"));
        bundle.putString("gameName", config.get("gameName"));
        bundle.putString("gameType", config.get("gameType"));
        bundle.putString("packageId", config.get("packageId"));
        bundle.putString("privateKeyTool", config.get("privateKeyTool"));
        bundle.putString("publicKeyChannel", config.get("publicKeyChannel"));
        bundle.putString("screen_oriention", config.get("screen_oriention"));
        bundle.putString("serverId", config.get("serverId"));
        bundle.putString("toolbar", config.get("toolbar"));
        bundle.putString("initWay", config.get("initWay"));
        bundle.putString("merchantId", config.get("merchantId"));
        // The config keys init_extInfo, init_extInfo1 and init_extInfo2 are sent as extInfo,
        // extInfo2 and extInfo3.
        bundle.putString("extInfo", config.get("init_extInfo"));
        bundle.putString("extInfo2", config.get("init_extInfo1"));
        bundle.putString("extInfo3", config.get("init_extInfo2"));

        // 设置日志是否打印
        if (bundle.containsKey("debugMode")) {
            HLog.DEBUG = "0".equals(bundle.getString("debugMode"));
        }

        // 添加埋点
        ActionTracker.track("android.hjr.framework.ACTION_INIT", bundle, 20);
        // The Activity serves both to find the dispatcher and as the init argument, and the
        // callback goes over as its class, not as an instance.
        PlatformDispatcher.getInstance(activity).init(activity, bundle,
                callBack.getClass());
    }

    /**
     * 登录
     *
     * @param activity
     */
    @Override
    public final void login(Activity activity) {
        if (activity == null)
            throw new IllegalArgumentException("The action [android.hjr.framework.ACTION_LOGIN] argument is null");
        // Replacing the stored Activity here makes later logout, pay and userCenter dispatch
        // through the Activity that logged in.
        this.activity = activity;
        Bundle bundle = new Bundle();
        bundle.putString("login_type", config.get("login_type"));
        bundle.putString("login_server_url", config.get("login_server_url"));
        bundle.putString("login_server_port", config.get("login_server_port"));
        bundle.putString("login_server_id", config.get("login_server_id"));
        // "0" gives false and any other value, or none, true.
        bundle.putBoolean("login_show_server", !"0".equals(config.get("login_show_server")));
        // Login extras use the same 0-1-2 suffixes as init: login_extInfo, login_extInfo1,
        // login_extInfo2.
        bundle.putString("extInfo", config.get("login_extInfo"));
        bundle.putString("extInfo2", config.get("login_extInfo1"));
        bundle.putString("extInfo3", config.get("login_extInfo2"));

        PlatformDispatcher.getInstance(activity).login(bundle);
    }

    /**
     * 注销登录
     */
    @Override
    public final void logout() {

        Bundle bundle = new Bundle();
        // Unlike init and login, logout and userCenter read suffixes 2 and 3 for extInfo2 and
        // extInfo3.
        bundle.putString("extInfo", config.get("logout_extInfo"));
        bundle.putString("extInfo2", config.get("logout_extInfo2"));
        bundle.putString("extInfo3", config.get("logout_extInfo3"));
        PlatformDispatcher.getInstance(activity).logout(bundle);
    }

    /**
     * 进行支付操作
     *
     * @param container 参数容器
     */
    @Override
    public final void pay(ParamsContainer container) {
        // The bundle is tracked before productid is rewritten and the config values are added, so
        // the tracker sees only the converted container.
        Bundle bundle = ParamsBundler.toBundle(container);
        // 添加埋点
        ActionTracker.track("android.hjr.framework.ACTION_PAY", bundle, 13);
        // productid is read back as an int and replaced by its String form under the same key,
        // e.g. int 101 becomes "101"; Bundle.getInt yields 0 when the stored value is not an int.
        if (bundle.containsKey("productid"))
            bundle.putString("productid", String.valueOf(bundle
                    .getInt("productid")));

        bundle.putString("payWay", config.get("payWay"));
        // The config key payRate is sent under the name rate.
        bundle.putString("rate", config.get("payRate"));
        bundle.putString("publickey", config.get("publickey"));
        bundle.putString("privatekey", config.get("privatekey"));
        bundle.putString("notifyUri", config.get("notifyUri"));
        bundle.putString("appName", config.get("appName"));
        bundle.putString("coinname", config.get("coinname"));
        // grade is always the fixed string "1", not taken from config.
        bundle.putString("grade", "1");
        bundle.putString("extInfo2", config.get("pay_extInfo2"));
        bundle.putString("extInfo3", config.get("pay_extInfo3"));
        bundle.putString("pay_extInfo4", config.get("pay_extInfo4"));
        // Unlike productid there is no containsKey check, so a missing or non-int product_num is
        // sent as "0".
        bundle.putString("product_num", String.valueOf(bundle.getInt("product_num")));


        PlatformDispatcher.getInstance(activity).pay(bundle);
    }

    /**
     * 设置当前activity的context
     *
     * @param activity 当前activity
     */
    @Override
    public final void setContext(Activity activity) {
        if (activity == null)
            throw new IllegalArgumentException("The action [android.hjr.framework.ACTION_RECONTEXT] argument is null");
        // Unlike the other methods, the dispatcher is looked up with the new Activity, and the
        // stored activity field is left unchanged.
        PlatformDispatcher.getInstance(activity).setContext(activity);
    }

    /**
     * 会员中心
     */
    @Override
    public final void userCenter() {

        Bundle bundle = new Bundle();
        bundle.putString("extInfo", config.get("usercenter_extInfo"));
        bundle.putString("extInfo2", config.get("usercenter_extInfo2"));
        bundle.putString("extInfo3", config.get("usercenter_extInfo3"));
        PlatformDispatcher.getInstance(activity).userCenter(bundle);
    }

}
