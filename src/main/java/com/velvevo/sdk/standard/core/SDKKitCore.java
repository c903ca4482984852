/*
 * Bridges the game-facing ISDKKitCore calls to the OperateCenter channel SDK and to
 * SDKKitStatisticSDK, and reports each result to the game's callbacks as an SDKKitResponse. Entry
 * points call onInitResponse for a fresh response, head and body, then set resFlag as the request
 * code. Listeners later fill the shared code, errorMsg and status fields, and onResponse copies
 * them into the head. init must run first: it stores the Activity and OperateCenter that the other
 * calls use, and starts the server handshake, which the callback classes carry on. Statistic-SDK
 * replies arrive through mHandler.
 */
package com.velvevo.sdk.standard.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.OperateCenterConfig;
import cn.m4399.operate.User;

import com.velvevo.sdk.standard.ISDKKitCallBack;
import com.velvevo.sdk.standard.ISDKKitCore;
import com.velvevo.sdk.standard.beans.ResponseBody;
import com.velvevo.sdk.standard.beans.ResponseHead;
import com.velvevo.sdk.standard.beans.SDKKitResponse;
import com.sdkkit.gameplatform.statistic.SDKKitStatisticSDK;
import com.sdkkit.gameplatform.statistic.util.C;
import com.sdkkit.gameplatform.statistic.util.InitListener;
import com.solvimex.sdkkit.framework.http.HttpRequest;
import com.solvimex.sdkkit.framework.logging.LogHandler;
import com.solvimex.sdkkit.framework.mw.support.SdkConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @Title: SDKKitCore
 * @Description: SDKKit核心，处理核心逻辑，各个接口调用
 */
public class SDKKitCore implements ISDKKitCore {
    /**
     * onInitResponse replaces these on each call, so a listener that fires later writes into
     * whichever set is current at that time.
     */
    private SDKKitResponse response;
    private ResponseHead head;
    /**
     * Set by init and read by InitResultCallback through getInitCallBack; it also receives the
     * account events registered in init and the auto-login result.
     */
    ISDKKitCallBack initCallBack;
    /**
     * Null until login() runs; while it is null, login results go to initCallBack.
     */
    ISDKKitCallBack loginCallBack;
    private ISDKKitCallBack payCallBack;
    private ISDKKitCallBack orderInfoCallBack;
    
    /**
     * Request code sent with each response: 0 init, 1 login, 3 logout and account events, 6 pay,
     * 16 order info. exitGame passes 8 directly instead.
     */
    private int resFlag;
    private ResponseBody body;
    private Activity mContext;
    private OperateCenter mOpeCenter;
    private Bundle payBundle;
    private SDKKitStatisticSDK mStatisticSDK;
    private OperateCenterConfig mOpeConfig;

    private static SDKKitCore sdkInstance;
    /**
     * onInitResponse does not reset these, so a value set by one request stays until some later
     * path overwrites it.
     */
    String errorMsg = "";
    String code = "";
    /**
     * Kept in a field because the recharge listener reads it after doRequest3PartPay has returned.
     */
    String newOrderId;
    /**
     * Set by verifyUserInfo and read by the what == 4 branch of mHandler when it asks for the
     * OAuth token.
     */
    String userId;
    JSONObject userObj;
    int status;
    private boolean isSwitch = false;
    /** The init bundle; its app keys go with each SDK-kit server request. */
    private Bundle initBundle;
    /**
     * Written only through the static setters that GameConfigCallback uses.
     */
    private boolean logEnabled;
    private LogHandler logHandler;

    private SDKKitCore() {

    }

    /**
     * Leaves code, errorMsg, status and resFlag untouched; only the three response objects are
     * new.
     */
    private void onInitResponse(){
        this.response = new SDKKitResponse();
        this.head = new ResponseHead();
        this.body = new ResponseBody();
    }
    
    private void onResponse(ISDKKitCallBack callBack){
        // Copies the shared fields as they are at this moment, so callers must set status and
        // errorMsg before calling.
        head.setCode(this.code);
        head.setErrorMsg(this.errorMsg);
        head.setStatus(this.status);
        head.setRequestCode(this.resFlag);
        response.setHead(head);
        response.setBody(body);
        callBack.onResponse(response, this.resFlag);
    }
    
    /**
     * Clears extInfo so a failed order query returns no order data. The head carries status -1,
     * and status is left at -1 for the next response.
     */
    private void onError(Exception e, ISDKKitCallBack callBack){
        head.setStatus(-1);
        head.setErrorMsg(e.getMessage());
        head.setRequestCode(this.resFlag);
        head.setCode(this.code);
        body.setExtInfo(null);
        this.status = -1;
        response.setHead(head);
        response.setBody(body);
        callBack.onError(response, this.resFlag);
        
    }
    
    /**
     * Creation happens under the class lock so that two first callers cannot build two instances.
     */
    public static SDKKitCore getInstance() {
        synchronized (SDKKitCore.class) {
            if (sdkInstance == null) {
                sdkInstance = new SDKKitCore();
            }
        }
        return sdkInstance;
    }

    @Override
    public void init(Activity mContext, Bundle bundle, final ISDKKitCallBack callBack) {
        onInitResponse();
        initCallBack = callBack;
        try {
            // Init results carry request code 0 until a listener changes resFlag.
            this.resFlag = 0;
            this.mContext = mContext;
            this.mOpeCenter = OperateCenter.getInstance();
            OperateCenterConfig.PopLogoStyle mStyle = null;
            switch (1) {
                case 0:
                    mStyle = OperateCenterConfig.PopLogoStyle.POPLOGOSTYLE_ONE;
                case 1:
                    mStyle = OperateCenterConfig.PopLogoStyle.POPLOGOSTYLE_TWO;
                case 2:
                    mStyle = OperateCenterConfig.PopLogoStyle.POPLOGOSTYLE_THREE;
                case 3:
                    mStyle = OperateCenterConfig.PopLogoStyle.POPLOGOSTYLE_FOUR;
            }
            mStyle = OperateCenterConfig.PopLogoStyle.POPLOGOSTYLE_ONE;
            // A missing or non-numeric screen_oriention throws NumberFormatException, which the
            // catch below reports through onError.
            int orientation = Integer.valueOf(bundle.getString("screen_oriention"));
            this.mOpeConfig = new OperateCenterConfig.Builder(mContext)
                    .setDebugEnabled(false)
                    .setOrientation(orientation)
                    .setPopLogoStyle(mStyle)
                    .setSupportExcess(false)
                    .setPopWinPosition(OperateCenterConfig.PopWinPosition.POS_LEFT)
                    .setGameKey(bundle.getString("appKey"))
                    .build();

            this.mOpeCenter.setConfig(this.mOpeConfig);

            // These parameters are used only later, by the statistic-SDK init in onInitFinished.
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("gameType", bundle.getString("gameType"));
            params.put("cp", "4399");
            params.put("sdk_version", "2.3.0.4");
            this.mStatisticSDK = SDKKitStatisticSDK.getInstance();
            // This OperateCenter listener stays registered for the session. Its logout and
            // account-switch events report to init's callBack, not to the callback given to logout
            // or switchAccount.
            this.mOpeCenter.init(mContext, new OperateCenter.OnInitGloabListener() {

                @Override
                public void onUserAccountLogout(boolean isSwitch, int resultCode) {
                       // Both branches report resFlag 3 with status 1; only the message depends on
                       // isSwitch.
                       onInitResponse();
                        if (isSwitch) {
                            resFlag = 3;
                            status = 1;
                            errorMsg = "用户中心注销成功";
                        }else{
                            resFlag = 3;
                            status = 1;
                            errorMsg = "注销成功";
                        }
                        Log.i("SDKKit_log", "resultCode:"+resultCode);
                        onResponse(callBack);
                }

                @Override
                public void onSwitchUserAccountFinished(User user) {
                    Log.i("SDKKit_log", "用户中心切换账号");
                    // resFlag 1 remains only on the failure path. A non-null user reports resFlag
                    // 3 and status 1 first, then starts a new login whose listener sets resFlag
                    // back to 1.
                    resFlag = 1;
                    onInitResponse();
                    if (user != null) {
                        resFlag = 3;
                        status = 1;
                        errorMsg = "用户中心切换成功";
                        onResponse(callBack);
                        mOpeCenter.login(mContext, onLogin(callBack));
                    }else{
                        errorMsg = "用户中心切换账号失败";
                        status = -1;
                        onResponse(callBack);
                    }
                }

                @Override
                public void onInitFinished(boolean isLogin, User loginedUser) {
                    // The statistic SDK starts only once OperateCenter has finished its own init,
                    // so init success reaches the game at this point.
                    mStatisticSDK.init(mContext, params, new InitListener() {

                        @Override
                        public void onSuccess() {
                            errorMsg = "sdk初始化成功";
                            status = 1;
                            onResponse(callBack);
                            mStatisticSDK.doTmpUserSession();
                            // An account already logged in during init goes straight to
                            // verification. loginCallBack is still null then, so the login result
                            // goes to initCallBack.
                            if (isLogin) {
                                verifyUserInfo(loginedUser, callBack);
                            } 
                        }

                        @Override
                        public void onFailed() {
                            errorMsg = "sdk初始化失败";
                            status = -1;
                            onResponse(callBack);
                        }
                    });
                }
            });
            // SDK-kit server handshake: version check, then the init request, then the game config.
            this.initBundle = bundle;
            // initBundle has to be stored before this line because serverParams reads it. server
            // is a static field, so the value applies to the version, init and gameconfig posts
            // alike.
            HttpRequest.server = SdkConfig.getInstance(mContext).get("sdkkit_server");
            HttpRequest.post("version", serverParams(), new VersionCheckCallback(this));
        } catch (Exception e) {
            // An exception from any step above is reported to init's callback with request code 0.
            onError(e, callBack);
        }
    }

    /**
     * Builds the body that the version, init and gameconfig requests each send, from appId, appKey
     * and gameId in the init bundle.
     */
    private JSONObject serverParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("appId", initBundle.getString("appId"));
        params.put("appKey", initBundle.getString("appKey"));
        params.put("gameId", initBundle.getString("gameId"));
        return new JSONObject(params);
    }

    /**
     * These package-level static accessors let the callback classes in this package read and
     * change the core's private state.
     */
    static ISDKKitCallBack getInitCallBack(SDKKitCore core) {
        return core.initCallBack;
    }

    static Activity getContext(SDKKitCore core) {
        return core.mContext;
    }

    /**
     * Handshake step two: VersionCheckCallback calls this once the version check passes or cannot
     * be read.
     */
    static void onVersionChecked(SDKKitCore core) {
        HttpRequest.post("init", core.serverParams(), new InitResultCallback(core));
    }

    /**
     * Handshake step three: InitResultCallback calls this only after an init reply with result 0.
     */
    static void onInitSucceeded(SDKKitCore core) {
        HttpRequest.post("gameconfig", core.serverParams(), new GameConfigCallback(core));
    }

    static void setLogEnabled(SDKKitCore core, boolean enabled) {
        core.logEnabled = enabled;
    }

    static boolean isLogEnabled(SDKKitCore core) {
        return core.logEnabled;
    }

    static void setLogHandler(SDKKitCore core, LogHandler handler) {
        core.logHandler = handler;
    }

    static LogHandler getLogHandler(SDKKitCore core) {
        return core.logHandler;
    }

    @Override
    public void login(Bundle bundle, final ISDKKitCallBack callBack) {
        onInitResponse();
        // Setting loginCallBack sends the later login results from mHandler to this callback
        // instead of initCallBack.
        this.resFlag = 1;
        loginCallBack = callBack;
        try {
            this.mOpeCenter.login(mContext, onLogin(callBack));
        } catch (Exception e) {
            onError(e, callBack);
        }
    }

    /**
     * On success no response is sent yet: verifyUserInfo continues the chain. On failure the game
     * gets status -1 with the channel's result code as code.
     */
    private OperateCenter.OnLoginFinishedListener onLogin(final ISDKKitCallBack callBack) {
        OperateCenter.OnLoginFinishedListener mListener = new OperateCenter.OnLoginFinishedListener() {

            @Override
            public void onLoginFinished(boolean success, int resultCode,
                    User user) {
                // resFlag is reset here because the account-switch listener may have left it at 3.
                resFlag = 1;
                if (success) {
                    code = String.valueOf(resultCode);
                    errorMsg = OperateCenter.getResultMsg(resultCode);
                    verifyUserInfo(user, callBack);
                } else {
                    code = String.valueOf(resultCode);
                    errorMsg = OperateCenter.getResultMsg(resultCode);
                    status = -1;
                    onResponse(callBack);
                }
            }
        };
        return mListener;
    }
    
    /**
     * user must be non-null, because the reads before the try are not guarded. The uid and state
     * go into the body, with state as the login token, and into userObj, which the what == 4
     * branch of mHandler later reuses.
     */
    private void verifyUserInfo(User user, ISDKKitCallBack callBack){
        userId = user.getUid();
        body.setLoginUserId(user.getUid());
        body.setLoginUserName(user.getName());
        body.setLoginUserNick(user.getNick());
        body.setLoginUserToken(user.getState());
        try {
            userObj = new JSONObject();
            userObj.put("uid", user.getUid());
            userObj.put("state", user.getState());

            // This call hands over mHandler; verification continues in its what == 4 branch.
            SDKKitStatisticSDK.getInstance().doVerifyUserInfo(userObj.toString(), new EventHandlerCallBack(mHandler));
        
        } catch (Exception e) {
            onError(e, callBack);
        }
    }
    @Override
    @Deprecated
    public void switchAccount(Bundle bundle, final ISDKKitCallBack callBack) {
        try {
            onInitResponse();
            this.resFlag = 1;
            // loginCallBack is not set here, so results that come back through mHandler go to
            // loginCallBack or initCallBack rather than to this callBack.
            this.mOpeCenter.switchAccount(mContext, onLogin(callBack));
        } catch (Exception e) {
            onError(e, callBack);
        }
    }
    @Override
    public void pay(Bundle bundle, ISDKKitCallBack callBack) {
        onInitResponse();
        // The order is stored in payBundle because doRequest3PartPay later reads the amount and
        // productName from it.
        this.resFlag = 6;
        payCallBack = callBack;
        this.payBundle = bundle;
        String serverId = bundle.getString("serviceid");
        // A missing amount key reads as 0, so it is refused here with status -1 and no order is
        // created.
        if (bundle.getInt("amount") == 0) {
            this.errorMsg = "支付金额不能为0";
            this.status = -1;
            onResponse(payCallBack);
        } else {
            if (!TextUtils.isEmpty(serverId)) {
                // The server is switched only when serviceid is non-empty; otherwise the previous
                // server stays.
                this.mOpeCenter.setServer(serverId);
            }
            try{
            // The order reply comes back on mHandler with what 1, which calls doRequest3PartPay.
            SDKKitStatisticSDK.getInstance().doPostRechargeOrder(
                    bundle.getString("appOrderId"),
                    bundle.getInt("amount"), 
                    bundle.getString("serviceid"),
                    bundle.getString("productid"),
                    bundle.getString("product_num"),
                    bundle.getString("extInfo"),
                    bundle.getString("notifyUri"),
                    new EventHandlerCallBack(mHandler));
            }catch (Exception e) {
                onError(e, callBack);
            }
        }
    }

    /**
     * state is the arg1 of the handler message; any non-zero value is an error whose text is
     * info.errorinfo. For example, with state 0, order_number X and amount 600, the body gets
     * order id X and amount "600", and OperateCenter.recharge charges 600.
     */
    protected void doRequest3PartPay(int state, String retJson) {
        try {
            JSONObject sJson = new JSONObject(retJson);
            if(state != 0){
                String errMsg = sJson.getJSONObject("info").getString(
                        "errorinfo");
                this.status = -1;
                this.errorMsg = errMsg;
                onResponse(payCallBack);
            }else{
                newOrderId = sJson.getJSONObject("data").getString("order_number");
                body.setPayKitOrderId(newOrderId);
                body.setPayOrderAmount(payBundle.getInt("amount") + "");
                mOpeCenter.recharge(mContext, payBundle.getInt("amount"), newOrderId, payBundle.getString("productName"), new OperateCenter.OnRechargeFinishedListener() {

                    @Override
                    public void onRechargeFinished(boolean success, int resultCode, String message) {
                        // The order id is written again because another call's onInitResponse may
                        // have replaced body before recharge finished.
                        body.setPayKitOrderId(newOrderId);
                        code = String.valueOf(resultCode);
                        errorMsg = message;
                        if(success){
                            status = 1;
                        }else{
                            status = -1;
                        }
                        onResponse(payCallBack);
                    }
                });
            }
        } catch (Exception e) {
            onError(e, payCallBack);
        }
    }

    @Override
    public void exitGame(Activity activity, final ISDKKitCallBack callBack) {
        // resFlag is neither changed nor copied here: both outcomes go through onResponse with
        // request code 8, and a cancel gives status -1 rather than an onError call.
        onInitResponse();
        this.mOpeCenter.shouldQuitGame(activity, new OperateCenter.OnQuitGameListener() {

            @Override
            public void onQuitGame(boolean isQuit) {
                if (isQuit) {
                    head.setStatus(1);
                    head.setErrorMsg("退出成功");
                    response.setHead(head);
                    callBack.onResponse(response, 8);
                }else{
                    head.setStatus(-1);
                    head.setErrorMsg("退出取消");
                    response.setHead(head);
                    callBack.onResponse(response, 8);
                }
            }
        });
    }

    @Override
    public void onPause() {
    }
    
    @Override
    public void userCenter(Bundle bundle, ISDKKitCallBack callBack) {
        // The only action is a log line; callBack is never called.
        Log.i("userCenter", "has no userCenter");
    }

    // The 4399 channel has no logo, float window, data post or kit center: each answers as
    // userCenter does.
    public void logo(Activity activity, ISDKKitCallBack callBack) {
        Log.i("logo", "has no logo");
    }

    public void floatWindow(Bundle bundle, ISDKKitCallBack callBack) {
        Log.i("floatWindow", "has no floatWindow");
    }

    public void postDatas(int code, Bundle bundle, ISDKKitCallBack callBack) {
        Log.i("postDatas", "has no postDatas");
    }

    public void kitCenter(int functionCode, Bundle bundle, Object obj, ISDKKitCallBack callBack) {
        Log.i("kitCenter", "has no kitCenter");
    }

    @Override
    public void onDestroy() {
        // After this, login, switchAccount and logout reach onError until init runs again, because
        // they call mOpeCenter inside a try.
        this.mOpeCenter.destroy();
        this.mOpeCenter = null;
    }

    @Override
    public void logout(Bundle bundle, ISDKKitCallBack callBack) {
        // resFlag can be set before onInitResponse because that method does not touch resFlag.
        this.resFlag = 3;
        onInitResponse();
        try {
            // No response is sent here; the result comes through the onUserAccountLogout listener
            // that init registered, and it goes to init's callback.
            this.mOpeCenter.logout();
        } catch (Exception e) {
            onError(e, callBack);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle, ISDKKitCallBack callBack) {

    }

    @Override
    public void onResume() {
        // C.isActive is a static flag shared with the statistic SDK; the front time is saved only
        // when the app moves from inactive to active.
        if(!C.isActive){
            mStatisticSDK.saveFrontTime();
            C.isActive = true;
        }
    }

    @Override
    public void onStop() {
        // The back time is saved only when the app is really no longer in the foreground, and that
        // marks it inactive for the next onResume.
        if (!mStatisticSDK.isAppOnForeground()) {
            mStatisticSDK.saveBackTime();
            C.isActive = false; 
        }
    }

    @Override
    public void appOnCreate(Context ctx, Bundle bundledata) {

    }

    @Override
    public void appAttachBaseContext(Context ctx, Bundle bundledata) {

    }

    @Override
    public void appOnTerminate(Context ctx, Bundle bundledata) {

    }

    @Override
    @Deprecated
    public void setContext(Context ctx) {
        // A Context that is not an Activity throws ClassCastException here.
        this.mContext = (Activity) ctx;
    }

    @Override
    public void onConfigurationChanged(Configuration mConfig) {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void getOrderInfo(Bundle bundle, final ISDKKitCallBack callBack) {
        onInitResponse();
        this.resFlag = 16;
        orderInfoCallBack = callBack;
        try{
            String orderId = bundle.getString("appOrderId");
            // Only a missing key is refused: an empty string still goes to the statistic SDK.
            if(orderId == null){
                this.errorMsg = "订单号为空，请传入有效的订单号！";
                this.status = -1;
                onResponse(callBack);
            }else{
                // The order-status reply comes back on mHandler with what 2.
                mStatisticSDK.doRechargeOrderStatus(orderId, new EventHandlerCallBack(mHandler));
            }
        }catch(Exception e){
            onError(e, callBack);
        }
    }
    
    /**
     * Where a login result goes: initCallBack for the auto-login in init, when login() was never
     * called; loginCallBack otherwise.
     */
    private ISDKKitCallBack loginResultCallBack() {
        return loginCallBack == null ? initCallBack : loginCallBack;
    }

    // what: 1 = order created, 2 = order status, 3 = OAuth token, 4 = user verification
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1) {
                // resFlag is restored because another request may have changed it while the order
                // request was pending.
                resFlag = 6;
                doRequest3PartPay(msg.arg1, msg.obj.toString());
            } else if (msg.what == 2) {
                resFlag = 16;
                try {
                    JSONObject sJson = new JSONObject(msg.obj.toString());
                    // An error reply goes to onError with code 16 without using onResponse, so the
                    // shared code and errorMsg fields are left as they were.
                    if(msg.arg1 != 0){
                        String errMsg = sJson.getJSONObject("info").getString(
                                "errorinfo");
                        head.setStatus(-1);
                        head.setErrorMsg(errMsg);
                        response.setHead(head);
                        orderInfoCallBack.onError(response, 16);
                    }else{
                        String mStatus = sJson.getJSONObject("data").getString("status");
                        String desc = sJson.getJSONObject("data").getString("desc");
                        // Only order status "0" counts as success and puts the whole data object
                        // in extInfo. For example, data {status:"0", desc:d} gives code "0",
                        // message d and status 1; any other status gives -1 and no extInfo.
                        if(mStatus.equals("0")){
                            errorMsg = desc;
                            code = mStatus;
                            body.setExtInfo(sJson.getJSONObject("data").toString());
                            status = 1;
                        }else{
                            errorMsg = desc;
                            code = mStatus;
                            status = -1;
                        }
                        onResponse(orderInfoCallBack);
                    }
                } catch (JSONException e) {
                    onError(e, orderInfoCallBack);
                }
            } else if (msg.what == 3) {
                if (msg.arg1 == 0) {
                    try {
                        // The token and openid are read from data; a missing key goes to the catch
                        // below, which uses onError.
                        JSONObject oauthInfo = new JSONObject(msg.obj.toString());
                        String token = oauthInfo.getJSONObject("data").getString("token");
                        String openId = oauthInfo.getJSONObject("data").getString("openid");
                        body.setLoginAuthToken(token);
                        body.setOpenId(openId);
                        resFlag = 1;
                        status = 1;
                        errorMsg = "登陆成功！";
                        // A null loginCallBack means this login came from the auto-login in init,
                        // so the result goes to initCallBack, as each failure below does through
                        // loginResultCallBack.
                        if (loginCallBack == null) {
                            onResponse(initCallBack);
                        } else {
                            onResponse(loginCallBack);
                        }
                    } catch (JSONException e) {
                        onError(e, loginResultCallBack());
                    }
                }else{
                    // arg1 non-zero means verification passed but the token request failed, so the
                    // login is reported with status -1.
                    status = -1;
                    errorMsg = "登录成功，但未获取到用户授权Token";
                    onResponse(loginResultCallBack());
                }
            }else if(msg.what == 4){
                try{
                    JSONObject sJson = new JSONObject(msg.obj.toString());
                    // A non-zero arg1 reports info.errorinfo through onError with request code 1.
                    if(msg.arg1 != 0){
                        String errMsg = sJson.getJSONObject("info").getString("errorinfo");
                        head.setStatus(-1);
                        head.setErrorMsg(errMsg);
                        response.setHead(head);
                        loginResultCallBack().onError(response, 1);
                    }else{
                        if (msg.arg1 == 0) {
                            // The token request reuses the uid and JSON from verifyUserInfo, and
                            // its reply arrives in the what == 3 branch.
                            SDKKitStatisticSDK.getInstance().doOAuthToken(userId, userObj.toString(), new EventHandlerCallBack(mHandler));
                            Log.i("SDKKit_log", "验证通过进行审核");
                        }else{
                            String message = sJson.getJSONObject("data").getJSONObject("message").toString();
                            errorMsg = message;
                            status = -1;
                            onResponse(loginResultCallBack());
                        }
                    }
                }catch(Exception e) {
                    // Any exception, such as a missing key or a null msg.obj, is reported as a
                    // login error with request code 1.
                    head.setErrorMsg(e.getMessage());
                    head.setStatus(-1);
                    response.setHead(head);
                    loginResultCallBack().onError(response, 1);
                }
            }
        }
    };
}
