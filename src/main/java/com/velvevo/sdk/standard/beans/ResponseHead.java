/*
 * Holds a response head: an int status, a message, a string code and the request code. Only status
 * and message can be read back.
 */
package com.velvevo.sdk.standard.beans;

/**
 * @ClassName: ResponseHead
 * @Description: 回调头部: 状态(1成功), 信息, 渠道码与请求码
 */
public class ResponseHead {
    /**
     * Defaults to 0, which is not the success value 1, until setStatus is called.
     */
    private int status;
    private String errorMsg;
    private String code;
    private int requestCode;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }
}
