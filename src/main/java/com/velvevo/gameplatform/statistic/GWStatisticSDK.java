/*
 * Gives one shared instance whose getCurrentCP reads the cp from SDKKitStatisticSDK's singleton at
 * each call, so it reflects that SDK's value at the time of the call.
 */
package com.velvevo.gameplatform.statistic;

import com.sdkkit.gameplatform.statistic.SDKKitStatisticSDK;

/**
 * @ClassName: GWStatisticSDK
 * @Description: 当前渠道(cp), 即统计SDK初始化时传入的cp
 */
public class GWStatisticSDK {
    private static GWStatisticSDK instance;

    public static synchronized GWStatisticSDK getInstance() {
        if (instance == null) {
            instance = new GWStatisticSDK();
        }
        return instance;
    }

    public String getCurrentCP() {
        return SDKKitStatisticSDK.getInstance().getCp();
    }
}
