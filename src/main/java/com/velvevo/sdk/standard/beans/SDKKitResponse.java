/*
 * Holds one SDK callback as a head carrying the status and a body carrying the content; both stay
 * null until set and are read through plain accessors.
 */
package com.velvevo.sdk.standard.beans;

/**
 * @ClassName: SDKKitResponse
 * @Description: SDK回调内容: 头部(状态)与内容体
 */
public class SDKKitResponse {
    private ResponseHead head;
    private ResponseBody body;

    public ResponseHead getHead() {
        return head;
    }

    public void setHead(ResponseHead head) {
        this.head = head;
    }

    public ResponseBody getBody() {
        return body;
    }

    public void setBody(ResponseBody body) {
        this.body = body;
    }
}
