package com.velvevo.sdk.standard.core;

import android.os.Handler;

import com.sdkkit.gameplatform.statistic.IRequestCallBack;

/**
 * Turns each answer of the statistics service into a message for SDKKitCore's handler: what 1
 * order created, 2 order status, 3 token, 4 user verification; arg1 the state; obj the JSON text.
 */
final class EventHandlerCallBack implements IRequestCallBack {
    private final Handler handler;

    EventHandlerCallBack(Handler handler) {
        this.handler = handler;
    }

    private void send(int what, int state, String json) {
        handler.obtainMessage(what, state, 0, json).sendToTarget();
    }

    @Override
    public void onOrderCreated(int state, String json) {
        send(1, state, json);
    }

    @Override
    public void onOrderStatus(int state, String json) {
        send(2, state, json);
    }

    @Override
    public void onToken(int state, String json) {
        send(3, state, json);
    }

    @Override
    public void onUserVerified(int state, String json) {
        send(4, state, json);
    }
}
