/*
 * Posts a JSON object to server plus "/" plus the action on a new thread, reads the whole reply
 * and parses it as JSON. The result, or null on any failure, reaches the callback on the main
 * thread. server must be set before the first post.
 */
package com.solvimex.sdkkit.framework.http;

import android.os.Handler;
import android.os.Looper;

import com.solvimex.sdkkit.framework.util.HLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * @ClassName: HttpRequest
 * @Description: 向SDK-kit服务器发送请求: 后台线程发送, 应答的JSON(无应答时为null)在主线程交给回调
 */
public final class HttpRequest {
    /** SDK-kit服务器地址, 取自SDK配置的sdkkit_server */
    public static String server;

    public static void post(final String action, final JSONObject params, final ResultCallback callback) {
        // Created on the caller's thread but bound to the main looper, so post works from any
        // thread.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject reply = null;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(server + "/" + action).openConnection();
                    // A connect or read taking over 5000 ms throws, is caught below and gives a
                    // null result.
                    conn.setConnectTimeout(5000);
                    conn.setReadTimeout(5000);
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/json");
                    OutputStream out = conn.getOutputStream();
                    out.write(params.toString().getBytes("UTF-8"));
                    out.close();
                    InputStream in = conn.getInputStream();
                    ByteArrayOutputStream text = new ByteArrayOutputStream();
                    byte[] buf = new byte[1024];
                    // Stops when read returns -1 at end of stream.
                    for (int n; (n = in.read(buf)) > 0; ) {
                        text.write(buf, 0, n);
                    }
                    in.close();
                    reply = new JSONObject(text.toString("UTF-8"));
                } catch (Exception e) {
                    HLog.i("HttpRequest", action + " failed: " + e);
                }
                // A final copy lets the inner Runnable capture the value.
                final JSONObject result = reply;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the main thread; a null callback throws there.
                        callback.onResult(result);
                    }
                });
            }
        }).start();
    }
}
