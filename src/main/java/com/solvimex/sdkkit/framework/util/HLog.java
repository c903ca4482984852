/*
 * Prints to logcat while DEBUG is true, and keeps every line as "tag: msg" in a list until
 * takeLines drains it.
 */
package com.solvimex.sdkkit.framework.util;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: HLog
 * @Description: 框架日志: DEBUG时打印, 并保留日志行待上传
 */
public class HLog {
    public static boolean DEBUG = true;

    /**
     * Both methods lock on this list itself.
     */
    private static final List<String> LINES = new ArrayList<String>();

    public static void i(String tag, String msg) {
        if (DEBUG) {
            Log.i(tag, msg);
        }
        synchronized (LINES) {
            LINES.add(tag + ": " + msg);
        }
    }

    /** 取出并清空保留的日志行 */
    public static List<String> takeLines() {
        synchronized (LINES) {
            List<String> lines = new ArrayList<String>(LINES);
            LINES.clear();
            return lines;
        }
    }
}
