/*
 * Game code extends this class and implements the six abstract methods that take plain values. The
 * overloads taking an SDKKitResponse pull the needed fields out of its body and call those. A
 * missing body becomes an empty ResponseBody, so the game gets null fields instead of a crash.
 */
package com.solvimex.sdkkit.framework.mw.openapi.callback;

import com.velvevo.sdk.standard.beans.ResponseBody;
import com.velvevo.sdk.standard.beans.SDKKitResponse;

/**
 * @ClassName: HJRSDKKitPlateformCallBack
 * @Description: 游戏侧回调. 加载器按名称反射调用: 初始化与退出为(int, String), 其余为
 *               (SDKKitResponse, int, String), 由本类拆开回调内容体交给游戏侧的方法
 */
public abstract class HJRSDKKitPlateformCallBack {

    public abstract void initCallBack(int retStatus, String retMessage);

    public abstract void loginCallBack(String loginUserId, String loginUserName, String loginAuthToken,
            String loginOpenId, int retStatus, String retMessage);

    public abstract void logoutCallBack(int retStatus, String retMessage);

    public abstract void exitGameCallBack(int retStatus, String retMessage);

    public abstract void payCallBack(String payKitOrderId, int retStatus, String retMessage);

    public abstract void getOrderResultCallBack(String orderInfo, int retStatus, String retMessage);

    public void loginCallBack(SDKKitResponse response, int retStatus, String retMessage) {
        // For example, a body with only loginUserId set gives the game that id and null for the
        // name, auth token and openId.
        ResponseBody body = bodyOf(response);
        loginCallBack(body.getLoginUserId(), body.getLoginUserName(), body.getLoginAuthToken(), body.getOpenId(),
                retStatus, retMessage);
    }

    public void logoutCallBack(SDKKitResponse response, int retStatus, String retMessage) {
        logoutCallBack(retStatus, retMessage);
    }

    public void payCallBack(SDKKitResponse response, int retStatus, String retMessage) {
        // Only payKitOrderId is taken from the body here.
        payCallBack(bodyOf(response).getPayKitOrderId(), retStatus, retMessage);
    }

    /** The order query's result is the order data (extInfo), null when the query failed. */
    public void getOrderResultCallBack(SDKKitResponse response, int retStatus, String retMessage) {
        getOrderResultCallBack(bodyOf(response).getExtInfo(), retStatus, retMessage);
    }

    /** Some error responses carry only a head. */
    private static ResponseBody bodyOf(SDKKitResponse response) {
        // response itself must not be null. An empty ResponseBody has every field null, so each
        // getter on it returns null.
        return response.getBody() == null ? new ResponseBody() : response.getBody();
    }
}
