/*
 * Logs an action with its bundle and expected parameter count, and logs a second line when the
 * bundle's size differs.
 */
package com.solvimex.sdkkit.framework.mw.support;

import android.os.Bundle;

import com.solvimex.sdkkit.framework.util.HLog;

/**
 * @ClassName: ActionTracker
 * @Description: 埋点: 记录接口调用及其参数, count为该接口应带的参数个数
 */
public final class ActionTracker {
    public static void track(String action, Bundle bundle, int count) {
        HLog.i("ActionTracker", action + "(" + count + ")->" + bundle);
        // bundle must be non-null; count 3 with two keys logs "expects 3 params, got 2".
        if (bundle.size() != count) {
            HLog.i("ActionTracker", action + " expects " + count + " params, got " + bundle.size());
        }
    }
}
