/*
 * Handles the reply to the gameconfig request that SDKKitCore.onInitSucceeded posts, the last step
 * of the server handshake. A reply with info.result 0 sets the core's log switch from
 * data.logLevel and, when logging is on, installs a LogHandler and starts its upload; a null reply
 * or any other result turns logging off.
 */
package com.velvevo.sdk.standard.core;

import com.solvimex.sdkkit.framework.http.ResultCallback;
import com.solvimex.sdkkit.framework.logging.LogHandler;
import com.solvimex.sdkkit.framework.util.HLog;

import org.json.JSONException;
import org.json.JSONObject;

final class GameConfigCallback implements ResultCallback{
    final SDKKitCore core;
    GameConfigCallback(SDKKitCore core){
        this.core = core;
    }

    @Override
    public final void onResult(JSONObject json) {
        try {
            HLog.i("FrameworkChannel", "getGameConfig["+ json+ "]");
            if(json != null) {
                int result = json.getJSONObject("info").getInt("result");
                if(result == 0){
                    int level = json.getJSONObject("data").getInt("logLevel");
                    // Any level above 0 enables logging: logLevel 2 gives true, while 0 or a
                    // negative level gives false and skips the handler below.
                    SDKKitCore.setLogEnabled(core, level > 0);
                    // The flag is inverted: uploadLog 0 means upload is needed, any other value
                    // means it is not.
                    boolean needUpload = json.getJSONObject("data").getInt("uploadLog") == 0;
                    if(SDKKitCore.isLogEnabled(core)){
                        HLog.i("FrameworkChannel", "LogHandler[level:"+level+",upload:"+needUpload+"]");
                        SDKKitCore.setLogHandler(core, LogHandler.getInstance(level, needUpload));
                        SDKKitCore.getLogHandler(core).uploadLogs();
                    }
                }else{
                    SDKKitCore.setLogEnabled(core, false);
                }
            }else{
                SDKKitCore.setLogEnabled(core, false);
            }
        } catch (JSONException e) {
            // A missing key ends the method here with only a stack trace, and switches set above
            // stay as they are; for example, logEnabled stays true when logLevel was read but
            // uploadLog is absent.
            e.printStackTrace();
        }
    }
}
