/*
 * Stand-in for the SDK-kit statistics and account/order service (not the real SDK). Its answers
 * are computed from the input: a user is verified when uid and state are given, the token and
 * openid are derived from them, each order gets a new order number, and an order's status is
 * unpaid until markPaid (a test's own call) marks its app order id paid. It keeps the events
 * reported to it.
 */
package com.sdkkit.gameplatform.statistic;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.sdkkit.gameplatform.statistic.util.InitListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKKitStatisticSDK {
    private static SDKKitStatisticSDK instance;

    private Context context;
    private Map<String, Object> initParams;
    private final Map<String, String> orders = new HashMap<String, String>();
    private final Set<String> paidOrders = new HashSet<String>();
    private final List<String> events = Collections.synchronizedList(new ArrayList<String>());
    private int orderSeq;
    private long frontTime;
    private long backTime;

    public static synchronized SDKKitStatisticSDK getInstance() {
        if (instance == null) {
            instance = new SDKKitStatisticSDK();
        }
        return instance;
    }

    public void init(Context context, Map<String, Object> params, InitListener listener) {
        this.context = context;
        this.initParams = params;
        if (context != null && params.get("cp") != null) {
            listener.onSuccess();
        } else {
            listener.onFailed();
        }
    }

    public String getCp() {
        return initParams == null ? null : String.valueOf(initParams.get("cp"));
    }

    public void doTmpUserSession() {
        doEvent("tmp_user_session", new HashMap<String, Object>());
    }

    public void doVerifyUserInfo(String userJson, IRequestCallBack callBack) throws JSONException {
        JSONObject user = new JSONObject(userJson);
        if (TextUtils.isEmpty(user.optString("uid")) || TextUtils.isEmpty(user.optString("state"))) {
            callBack.onUserVerified(1, fail("用户验证失败"));
        } else {
            callBack.onUserVerified(0, ok(new JSONObject().put("uid", user.getString("uid"))));
        }
    }

    public void doOAuthToken(String uid, String userJson, IRequestCallBack callBack) throws JSONException {
        String state = new JSONObject(userJson).getString("state");
        JSONObject data = new JSONObject()
                .put("token", Integer.toHexString((uid + "|" + state).hashCode()))
                .put("openid", "oid" + uid);
        callBack.onToken(0, ok(data));
    }

    public synchronized void doPostRechargeOrder(String appOrderId, int amount, String serverId, String productId,
            String productNum, String extInfo, String notifyUri, IRequestCallBack callBack) throws JSONException {
        if (TextUtils.isEmpty(appOrderId)) {
            callBack.onOrderCreated(1, fail("订单号为空"));
            return;
        }
        String orderNumber = "SK" + (++orderSeq) + "_" + appOrderId;
        orders.put(appOrderId, orderNumber);
        callBack.onOrderCreated(0, ok(new JSONObject().put("order_number", orderNumber)));
    }

    public synchronized void doRechargeOrderStatus(String appOrderId, IRequestCallBack callBack) throws JSONException {
        String orderNumber = orders.get(appOrderId);
        if (orderNumber == null) {
            callBack.onOrderStatus(1, fail("订单不存在"));
            return;
        }
        boolean paid = paidOrders.contains(appOrderId);
        callBack.onOrderStatus(0, ok(new JSONObject().put("status", paid ? "0" : "1")
                .put("desc", paid ? "已支付" : "未支付")
                .put("order_number", orderNumber).put("appOrderId", appOrderId)));
    }

    public synchronized void markPaid(String appOrderId) {
        paidOrders.add(appOrderId);
    }

    public void doEvent(String name, Map<String, Object> args) {
        events.add(name + args);
    }

    public List<String> getEvents() {
        return events;
    }

    public void saveFrontTime() {
        frontTime = System.currentTimeMillis();
    }

    public void saveBackTime() {
        backTime = System.currentTimeMillis();
    }

    public long getFrontTime() {
        return frontTime;
    }

    public long getBackTime() {
        return backTime;
    }

    public boolean isAppOnForeground() {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo p : processes) {
                if (p.processName.equals(context.getPackageName())
                        && p.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String ok(JSONObject data) throws JSONException {
        return new JSONObject().put("info", new JSONObject().put("result", 0)).put("data", data).toString();
    }

    private static String fail(String message) throws JSONException {
        return new JSONObject().put("info", new JSONObject().put("result", 1).put("errorinfo", message)).toString();
    }
}
