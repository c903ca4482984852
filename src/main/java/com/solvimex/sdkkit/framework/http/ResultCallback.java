package com.solvimex.sdkkit.framework.http;

import org.json.JSONObject;

/**
 * @ClassName: ResultCallback
 * @Description: SDK-kit服务器请求结果, 无应答时为null, 在主线程回调
 */
public interface ResultCallback {
    void onResult(JSONObject json);
}
