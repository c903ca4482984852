/*
 * Sends the lines HLog has kept to the server's "log" action, together with either the package
 * name or, through LogHandler, a log level. The reply is dropped.
 */
package com.solvimex.sdkkit.framework.logging;

import android.content.Context;

import com.solvimex.sdkkit.framework.http.HttpRequest;
import com.solvimex.sdkkit.framework.http.ResultCallback;
import com.solvimex.sdkkit.framework.util.HLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @ClassName: LogUploader
 * @Description: 把保留的日志行上传到SDK-kit服务器, 没有日志时不上传
 */
public class LogUploader {
    private final Context context;

    public LogUploader(Context context) {
        this.context = context;
    }

    public void uploadLogs() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("package", context.getPackageName());
        send(params);
    }

    static void send(Map<String, Object> params) {
        // takeLines clears HLog's store, so these lines are gone locally even if the post fails.
        List<String> lines = HLog.takeLines();
        if (lines.isEmpty()) {
            return;
        }
        // The lines become a JSON array under "logs", next to the caller's own params.
        params.put("logs", new JSONArray(lines));
        // The empty callback ignores the result, so a failed upload is not sent again.
        HttpRequest.post("log", new JSONObject(params), new ResultCallback() {
            @Override
            public void onResult(JSONObject json) {
            }
        });
    }
}
