/*
 * Holds the strings a channel SDK returns in a response body: login user data, a pay order id and
 * amount, and extra info. Every field starts null. Only six fields have getters, and these are the
 * ones HJRSDKKitPlateformCallBack reads.
 */
package com.velvevo.sdk.standard.beans;

/**
 * @ClassName: ResponseBody
 * @Description: 回调内容体: 登录用户, 支付订单与扩展信息
 */
public class ResponseBody {
    private String loginUserId;
    private String loginUserName;
    private String loginUserNick;
    /**
     * Kept apart from loginAuthToken; only the auth token is passed on to the game's login
     * callback.
     */
    private String loginUserToken;
    private String loginAuthToken;
    private String openId;
    private String payKitOrderId;
    /**
     * The amount is kept as a string, not a number.
     */
    private String payOrderAmount;
    private String extInfo;

    public String getLoginUserId() {
        return loginUserId;
    }

    public void setLoginUserId(String loginUserId) {
        this.loginUserId = loginUserId;
    }

    public String getLoginUserName() {
        return loginUserName;
    }

    public void setLoginUserName(String loginUserName) {
        this.loginUserName = loginUserName;
    }

    public void setLoginUserNick(String loginUserNick) {
        this.loginUserNick = loginUserNick;
    }

    public void setLoginUserToken(String loginUserToken) {
        this.loginUserToken = loginUserToken;
    }

    public String getLoginAuthToken() {
        return loginAuthToken;
    }

    public void setLoginAuthToken(String loginAuthToken) {
        this.loginAuthToken = loginAuthToken;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getPayKitOrderId() {
        return payKitOrderId;
    }

    public void setPayKitOrderId(String payKitOrderId) {
        this.payKitOrderId = payKitOrderId;
    }

    public void setPayOrderAmount(String payOrderAmount) {
        this.payOrderAmount = payOrderAmount;
    }

    /**
     * getOrderResultCallBack passes this on to the game as the order data.
     */
    public String getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }
}
