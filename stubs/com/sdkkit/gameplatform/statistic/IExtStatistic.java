/*
 * Stand-in for the SDK-kit statistics SDK's channel extension (not the real SDK): what a
 * channel's own statistics implement.
 */
package com.sdkkit.gameplatform.statistic;

import java.util.Map;

public interface IExtStatistic {
    void doCreateRole(Map<String, Object> args);

    void doUserLogin(Map<String, Object> args);

    void doUserUpgrade(Map<String, Object> args);

    void doPostOrder(Map<String, Object> args);
}
