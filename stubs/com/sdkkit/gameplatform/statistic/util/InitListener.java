/*
 * Stand-in for the SDK-kit statistics SDK's init listener (not the real SDK).
 */
package com.sdkkit.gameplatform.statistic.util;

public interface InitListener {
    void onSuccess();

    void onFailed();
}
