/*
 * Records each game-side SDK callback as a short string of its kind and retStatus, in a list the
 * test supplies. A test can then check which answers arrived and in what order.
 */
package com.dravalix.kapaisanguo;

import com.solvimex.sdkkit.framework.mw.openapi.callback.HJRSDKKitPlateformCallBack;

import java.util.List;

/** A game-side callback that keeps what reaches it. */
public class RecordingCallBack extends HJRSDKKitPlateformCallBack {
    /**
     * The caller owns this list and nothing here synchronizes it. A caller that reads it while
     * callbacks run on another thread must pass a synchronized list.
     */
    private final List<String> got;

    RecordingCallBack(List<String> got) {
        this.got = got;
    }

    @Override
    public void initCallBack(int retStatus, String retMessage) {
        got.add("init:" + retStatus);
    }

    @Override
    public void loginCallBack(String userId, String userName, String token, String openId, int retStatus,
            String retMessage) {
        got.add("login:" + retStatus);
    }

    @Override
    public void logoutCallBack(int retStatus, String retMessage) {
        got.add("logout:" + retStatus);
    }

    @Override
    public void exitGameCallBack(int retStatus, String retMessage) {
        got.add("exit:" + retStatus);
    }

    @Override
    public void payCallBack(String payKitOrderId, int retStatus, String retMessage) {
        got.add("pay:" + retStatus);
    }

    @Override
    public void getOrderResultCallBack(String orderInfo, int retStatus, String retMessage) {
        got.add("order:" + retStatus + ":" + orderInfo + ":" + retMessage);
    }
}
