/*
 * Stand-in for the 4399 operate SDK (not the real SDK): sign-in, account switch, logout,
 * recharge and the quit question, answered at once on the caller's thread.
 * It signs in the account its caller set with setAccount (none set: the sign-in fails with
 * RESULT_NO_ACCOUNT); recharge answers unpaid unless setRechargePaid(true) was called; the quit
 * question answers as setQuitAnswer set it. switchAccountInCenter plays a switch made in the
 * 4399 user center.
 */
package cn.m4399.operate;

import android.app.Activity;
import android.content.Context;

public class OperateCenter {
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_NO_ACCOUNT = 1;
    public static final int RESULT_UNPAID = 2;

    private static OperateCenter instance;

    private OperateCenterConfig config;
    private OnInitGloabListener initListener;
    private User account;
    private User user;
    private boolean rechargePaid;
    private boolean quitAnswer;
    private String server;

    public interface OnInitGloabListener {
        void onUserAccountLogout(boolean isSwitch, int resultCode);

        void onSwitchUserAccountFinished(User user);

        void onInitFinished(boolean isLogin, User loginedUser);
    }

    public interface OnLoginFinishedListener {
        void onLoginFinished(boolean success, int resultCode, User user);
    }

    public interface OnRechargeFinishedListener {
        void onRechargeFinished(boolean success, int resultCode, String message);
    }

    public interface OnQuitGameListener {
        void onQuitGame(boolean isQuit);
    }

    public static synchronized OperateCenter getInstance() {
        if (instance == null) {
            instance = new OperateCenter();
        }
        return instance;
    }

    public static String getResultMsg(int resultCode) {
        switch (resultCode) {
            case RESULT_SUCCESS:
                return "成功";
            case RESULT_NO_ACCOUNT:
                return "登录失败：没有账号";
            default:
                return "未支付";
        }
    }

    public void setConfig(OperateCenterConfig config) {
        this.config = config;
    }

    /** Reports a user still signed in from before as an auto-login. */
    public void init(Context context, OnInitGloabListener listener) {
        this.initListener = listener;
        listener.onInitFinished(user != null, user);
    }

    public void login(Activity activity, OnLoginFinishedListener listener) {
        user = account;
        if (user != null) {
            listener.onLoginFinished(true, RESULT_SUCCESS, user);
        } else {
            listener.onLoginFinished(false, RESULT_NO_ACCOUNT, null);
        }
    }

    public void switchAccount(Activity activity, OnLoginFinishedListener listener) {
        login(activity, listener);
    }

    public void logout() {
        user = null;
        initListener.onUserAccountLogout(false, RESULT_SUCCESS);
    }

    public void setServer(String server) {
        this.server = server;
    }

    public String getServer() {
        return server;
    }

    public void recharge(Activity activity, int amount, String orderId, String productName,
            OnRechargeFinishedListener listener) {
        if (rechargePaid) {
            listener.onRechargeFinished(true, RESULT_SUCCESS, "充值成功");
        } else {
            listener.onRechargeFinished(false, RESULT_UNPAID, getResultMsg(RESULT_UNPAID));
        }
    }

    public void shouldQuitGame(Activity activity, OnQuitGameListener listener) {
        listener.onQuitGame(quitAnswer);
    }

    public void destroy() {
        initListener = null;
        config = null;
    }

    public void setAccount(User account) {
        this.account = account;
    }

    public void setRechargePaid(boolean paid) {
        this.rechargePaid = paid;
    }

    public void setQuitAnswer(boolean quit) {
        this.quitAnswer = quit;
    }

    public void switchAccountInCenter(User newUser) {
        account = newUser;
        user = newUser;
        initListener.onSwitchUserAccountFinished(newUser);
    }
}
