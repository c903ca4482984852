/*
 * Keeps one shared LogHandler whose level and upload flag are set by each getInstance call.
 * uploadLogs sends HLog's kept lines along with the level only when upload is true.
 */
package com.solvimex.sdkkit.framework.logging;

import java.util.HashMap;
import java.util.Map;

/**
 * @ClassName: LogHandler
 * @Description: 按游戏配置处理日志: 日志级别, 是否上传
 */
public class LogHandler {
    private static LogHandler instance;
    private int level;
    private boolean upload;

    public static synchronized LogHandler getInstance(int level, boolean upload) {
        if (instance == null) {
            instance = new LogHandler();
        }
        // Every call overwrites both settings, so the last caller's values hold for everyone
        // holding the instance.
        instance.level = level;
        instance.upload = upload;
        return instance;
    }

    public void uploadLogs() {
        if (upload) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("level", level);
            LogUploader.send(params);
        }
    }
}
