/*
 * Gives each test a fresh game start. Before each test it resets singletons that outlive a test,
 * then starts the SDK-kit server on the port named by the sdkkit_server setting; after each test
 * it stops the server. Tests adjust the server's answers, call start() to bring the activity up,
 * and poll background results with waitFor and logged.
 */
package com.dravalix.kapaisanguo;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.m4399.operate.OperateCenter;

import com.dravalix.PlatformInterface;
import com.sdkkit.gameplatform.statistic.SDKKitStatisticSDK;
import com.solvimex.sdkkit.framework.mw.support.SdkConfig;
import com.velvevo.sdk.standard.core.SDKKitCore;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import sdkkit.server.SdkKitServer;

/** Starts the game activity with the SDK-kit server stand-in running, as the program starts. */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
    protected SdkKitServer server;
    protected ActivityController<KapaiSanguo> controller;
    protected KapaiSanguo activity;

    @Before
    public void startServer() throws Exception {
        OperateCenter center = OperateCenter.getInstance();
        center.setAccount(null);
        // Calling login with no account set clears any user left signed in. Otherwise init would
        // report that user as an auto-login.
        center.login(null, (success, code, user) -> { });
        center.setRechargePaid(false);
        center.setQuitAnswer(false);
        PlatformInterface.sResults.clear();
        SDKKitStatisticSDK.getInstance().getEvents().clear();
        // As in a new process, the channel core has not been asked to log in yet.
        Field loginCallBack = SDKKitCore.class.getDeclaredField("loginCallBack");
        loginCallBack.setAccessible(true);
        loginCallBack.set(SDKKitCore.getInstance(), null);
        // The server listens on the port the client is configured to call, so the game's requests
        // reach it.
        String url = SdkConfig.getInstance(RuntimeEnvironment.getApplication()).get("sdkkit_server");
        server = new SdkKitServer(URI.create(url).getPort());
        // This is the app key the client sends in its init request. Clearing the set makes init
        // fail.
        server.knownAppKeys.add("kapai-app-key");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected void start() {
        // setup() takes the activity through create, start and resume, and SDK start-up already
        // happens within this call.
        controller = Robolectric.buildActivity(KapaiSanguo.class).setup();
        activity = controller.get();
    }

    /** Runs main-thread work until the condition holds; background threads run by themselves. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked before each idle and the 10 s deadline only after a failed
        // check. A condition that already holds therefore returns at once, without running the
        // looper.
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
