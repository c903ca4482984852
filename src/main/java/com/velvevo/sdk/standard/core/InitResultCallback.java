/*
 * Handles the reply to the init request that SDKKitCore.onVersionChecked posts, and turns the
 * server's info.result into an SDKKitResponse for the game's init callback. Result 0 reports
 * status 1, then starts the gameconfig request and uploads stored logs. Any other result or a null
 * reply reports status -1 through onResponse, and an exception reports through onError.
 */
package com.velvevo.sdk.standard.core;

import com.velvevo.sdk.standard.beans.ResponseHead;
import com.velvevo.sdk.standard.beans.SDKKitResponse;
import com.solvimex.sdkkit.framework.http.ResultCallback;
import com.solvimex.sdkkit.framework.logging.LogUploader;

import org.json.JSONObject;

final class InitResultCallback implements ResultCallback{
    final SDKKitCore core;
    
    InitResultCallback(SDKKitCore core) {
        this.core = core;
    }
    
    @Override
    public final void onResult(JSONObject obj) {
        SDKKitResponse mkitRes = new SDKKitResponse();
        ResponseHead h = new ResponseHead();
        mkitRes.setHead(h);
        try {
            if(obj != null){
                int result = obj.getJSONObject("info").getInt("result");
                if(result == 0){
                    h.setStatus(1);
                    h.setErrorMsg("初始化成功");
                   // Request code 0 is the same resFlag that init uses, so the game reads this as
                   // an init answer.
                   SDKKitCore.getInitCallBack(core).onResponse(mkitRes, 0);
                   // The gameconfig request starts only after the game has been told that init
                   // succeeded.
                   SDKKitCore.onInitSucceeded(core);
                   new LogUploader(SDKKitCore.getContext(core)).uploadLogs();
                }else{
                    h.setStatus(-1);
                    h.setErrorMsg("初始化失败");
                    SDKKitCore.getInitCallBack(core).onResponse(mkitRes, 0);
                }
            }else{
                h.setStatus(-1);
                h.setErrorMsg("初始化失败");
                SDKKitCore.getInitCallBack(core).onResponse(mkitRes, 0);
            }
        } catch (Exception e) {
            h.setStatus(-1);
            h.setErrorMsg(e.getMessage());
            SDKKitCore.getInitCallBack(core).onError(mkitRes, 0);
        }
    }
}
