/*
 * Stand-in for the SDK-kit account/order service's answer callback (not the real SDK). Each
 * answer comes with its state (0 success) and its JSON text.
 */
package com.sdkkit.gameplatform.statistic;

public interface IRequestCallBack {
    void onOrderCreated(int state, String json);

    void onOrderStatus(int state, String json);

    void onToken(int state, String json);

    void onUserVerified(int state, String json);
}
