/*
 * Reports game events to two sinks. Each doTj method copies its Bundle into a map and sends it as
 * a named event to the statistics SDK. For login, pay, upgrade and create-role, the same map also
 * goes to the channel statistics object. The class is a lazily created singleton, so the channel
 * statistics keep the Context of the first getInstance call.
 */
package com.velvevo.sdk.standard.core;

import android.content.Context;
import android.os.Bundle;

import com.sdkkit.gameplatform.statistic.IExtStatistic;
import com.sdkkit.gameplatform.statistic.SDKKitStatisticSDK;
import com.velvevo.gameplatform.statistic.SDKStatistic;

import java.util.HashMap;
import java.util.Map;

/**
 * @ClassName: SDKKitStatistic
 * @Description: 统计事件上报: 统计SDK与渠道统计(SDKStatistic)
 */
public class SDKKitStatistic {
    private static SDKKitStatistic instance;
    private final IExtStatistic extStatistic;

    private SDKKitStatistic(Context context) {
        extStatistic = new SDKStatistic(context);
    }

    /**
     * Synchronized so two threads cannot build two instances; the Context passed on any later call
     * is ignored.
     */
    public static synchronized SDKKitStatistic getInstance(Context context) {
        if (instance == null) {
            instance = new SDKKitStatistic(context);
        }
        return instance;
    }

    /**
     * Copies every extra into a new map, so a null Bundle throws here. The event goes to the
     * statistics SDK before the map is returned for the channel call.
     */
    private static Map<String, Object> report(String event, Bundle extras) {
        Map<String, Object> args = new HashMap<String, Object>();
        for (String key : extras.keySet()) {
            args.put(key, extras.get(key));
        }
        SDKKitStatisticSDK.getInstance().doEvent(event, args);
        return args;
    }

    public void doTjLogin(Bundle extras) {
        extStatistic.doUserLogin(report("login", extras));
    }

    public void doTjPay(Bundle extras) {
        extStatistic.doPostOrder(report("pay", extras));
    }

    public void doTjUpgrade(Bundle extras) {
        extStatistic.doUserUpgrade(report("upgrade", extras));
    }

    public void doTjCreateRole(Bundle extras) {
        extStatistic.doCreateRole(report("createrole", extras));
    }

    /**
     * Click and server-role events reach only the statistics SDK; the channel statistics get no
     * call for them.
     */
    public void doTjClick(Bundle extras) {
        report("btnclick", extras);
    }

    public void doTjServerRoleInfo(Bundle extras) {
        report("serverroleinfo", extras);
    }
}
