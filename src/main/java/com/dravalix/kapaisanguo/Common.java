package com.dravalix.kapaisanguo;

import android.app.Activity;
import android.os.Handler;
import android.os.HandlerThread;

/**
 * The game activity, and the game's GL thread on which calls into the game's native side run.
 */
public class Common {
    static Activity sGameActivity;
    private static Handler sGLHandler;

    public static Activity getGameActivity() {
        return sGameActivity;
    }

    public static synchronized void runOnGLThread(Runnable runnable) {
        if (sGLHandler == null) {
            HandlerThread glThread = new HandlerThread("GLThread");
            glThread.start();
            sGLHandler = new Handler(glThread.getLooper());
        }
        sGLHandler.post(runnable);
    }
}
