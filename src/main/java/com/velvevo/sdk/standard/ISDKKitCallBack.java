/*
 * Two result paths for one SDK request, each carrying the response and that request's code.
 */
package com.velvevo.sdk.standard;

import com.velvevo.sdk.standard.beans.SDKKitResponse;

/**
 * @ClassName: ISDKKitCallBack
 * @Description: SDK结果回调, requestCode为请求码
 */
public interface ISDKKitCallBack {

    void onResponse(SDKKitResponse response, int requestCode);

    void onError(SDKKitResponse response, int requestCode);
}
