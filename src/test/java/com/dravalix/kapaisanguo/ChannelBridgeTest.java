/*
 * Drives the game-facing platform object of the test activity through login, pay, order query,
 * logout, account switch, user center, exit, statistics, lifecycle and broadcast calls. Each test
 * checks three outputs: result strings collected in PlatformInterface.sResults, events recorded by
 * SDKKitStatisticSDK, and log lines matched by logged. Each test starts the activity with start
 * and uses waitFor for results that arrive asynchronously. Before calling, each case sets up
 * OperateCenter with the account, paid state or quit answer it needs.
 */
package com.dravalix.kapaisanguo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Process;

import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.User;

import com.dravalix.PlatformInterface;
import com.sdkkit.gameplatform.statistic.SDKKitStatisticSDK;
import com.sdkkit.gameplatform.statistic.util.C;
import com.solvimex.sdkkit.framework.mw.entity.ParamsContainer;
import com.solvimex.sdkkit.framework.mw.openapi.HJRSDKKitPlateformCore;
import com.solvimex.sdkkit.framework.mw.support.SdkConfig;
import com.solvimex.sdkkit.loader.HJRSDKKitLoaderCore;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.function.Predicate;

import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;

/** ThirdSdk's calls down through the framework, loader and 4399 channel core, and back. */
public class ChannelBridgeTest extends SdkTestBase {
    /**
     * A user with a non-empty last field; the test that uses an empty last field expects login to
     * be cancelled.
     */
    private static final User USER = new User("u100", "name", "nick", "st-1");
    /**
     * The first group captures a word that must reappear inside matrix_..._oid, and the user id
     * appears twice with an empty field between, e.g.
     * LoginSuccess:abc,u100,u100,,matrix_abc_oidu100.
     */
    private static final String LOGIN = "LoginSuccess:(\\w+),u100,u100,,matrix_\\1_oidu100";

    /**
     * Synchronizes on sResults while streaming it, so the scan does not overlap with writers that
     * lock the same list.
     */
    private static boolean result(Predicate<String> test) {
        synchronized (PlatformInterface.sResults) {
            return PlatformInterface.sResults.stream().anyMatch(test);
        }
    }

    /**
     * Counts recorded events containing the given text; the match is a substring, so "amount=6"
     * would also match "amount=60".
     */
    private static long events(String text) {
        List<String> events = SDKKitStatisticSDK.getInstance().getEvents();
        synchronized (events) {
            return events.stream().filter(e -> e.contains(text)).count();
        }
    }

    private static boolean event(String text) {
        return events(text) > 0;
    }

    /**
     * Sets the account first so the channel login returns USER, then waits for a result matching
     * LOGIN.
     */
    private void login() {
        OperateCenter.getInstance().setAccount(USER);
        activity.platform.doLogin();
        waitFor(() -> result(r -> r.matches(LOGIN)));
    }

    /**
     * MONEY is stored as a float, so the cases below can pass fractional amounts such as 0.5 and
     * 6.99.
     */
    private static Bundle payBundle(float money, String order) {
        Bundle b = new Bundle();
        b.putFloat("MONEY", money);
        b.putString("ORDER_STRING", order);
        b.putString("PAY_ITEM_STRING", "1001");
        b.putString("PAY_ITEM_NAME", "gold");
        b.putInt("PAY_ITEM_NUM", 1);
        b.putString("GS_ID", "s1");
        return b;
    }

    @Test
    public void loginReportsTokenAndRefusedSignInCancels() throws Exception {
        start();
        // No account is set yet, so the first login is answered with a cancel.
        activity.platform.doLogin();
        waitFor(() -> PlatformInterface.sResults.contains("LoginCancelNormal:0"));
        // Reads SdkConfig's private props by reflection and removes login_show_server, so the next
        // login runs without that setting. The finally block puts it back, so later tests see the
        // config unchanged.
        Field field = SdkConfig.class.getDeclaredField("props");
        field.setAccessible(true);
        Properties config = (Properties) field.get(SdkConfig.getInstance(activity));
        String showServer = (String) config.remove("login_show_server");
        try {
            login();
        } finally {
            config.setProperty("login_show_server", showServer);
        }
    }

    @Test
    public void initLogsInAUserStillSignedIn() {
        // The user is signed in before start, so init alone must produce the login success,
        // without doLogin.
        OperateCenter.getInstance().setAccount(USER);
        OperateCenter.getInstance().login(null, (success, code, user) -> { });
        start();
        waitFor(() -> result(r -> r.matches(LOGIN)));
    }

    @Test
    public void initWithSignedInUserFailingVerificationCancelsLogin() {
        // An empty last field makes the signed-in user fail verification during init, which ends
        // in a login cancel.
        OperateCenter.getInstance().setAccount(new User("u300", "name", "nick", ""));
        OperateCenter.getInstance().login(null, (success, code, user) -> { });
        start();
        waitFor(() -> PlatformInterface.sResults.contains("LoginCancelNormal:0"));
    }

    @Test
    public void payRefusesZeroThenEndsUnpaidOrPaid() {
        start();
        login();
        // An amount of 0.5 must end with the log message that the pay amount cannot be 0, while
        // 6.99 below is reported as amount=6.
        activity.platform.doPay(payBundle(0.5f, "bill-0"));
        waitFor(() -> PlatformInterface.sResults.contains("doPayCallback:"));
        assertTrue(logged("ThirdSdk", "retMessage#支付金额不能为0"));
        PlatformInterface.sResults.clear();
        // While the recharge is not paid, only doPayCallback is awaited for bill-1.
        activity.platform.doPay(payBundle(6.99f, "bill-1"));
        waitFor(() -> PlatformInterface.sResults.contains("doPayCallback:"));
        // Once the recharge is marked paid, the result comes back through getOrderListFromSDK with
        // the game's order string bill-2.
        OperateCenter.getInstance().setRechargePaid(true);
        activity.platform.doPay(payBundle(6.99f, "bill-2"));
        waitFor(() -> PlatformInterface.sResults.contains("getOrderListFromSDK:bill-2"));
        // The pay event carries the user mark built from the user id, and the amount 6 taken from
        // 6.99.
        assertTrue(event("usermark=u100@4399"));
        assertTrue(event("amount=6"));
    }

    @Test
    public void orderInfoReportsStatusAndRefusesNullId() {
        start();
        // No login happens here; the pay callback for bill-3 is awaited before the order is
        // queried.
        activity.platform.doPay(payBundle(6f, "bill-3"));
        waitFor(() -> PlatformInterface.sResults.contains("doPayCallback:"));
        List<String> got = Collections.synchronizedList(new ArrayList<String>());
        // A second platform core whose RecordingCallBack collects answers in got, shaped as
        // order:state:data:message.
        HJRSDKKitPlateformCore core = HJRSDKKitPlateformCore.initHJRPlateform(new RecordingCallBack(got));
        core.Business.init(activity);
        // An empty container has no appOrderId, so it must be refused with state -1, no data and
        // the message that the order id is empty.
        core.Business.getOrderInfo(new ParamsContainer());
        waitFor(() -> got.contains("order:-1:null:订单号为空，请传入有效的订单号！"));
        ParamsContainer order = new ParamsContainer();
        order.putString("appOrderId", "bill-3");
        core.Business.getOrderInfo(order);
        // Before markPaid the order reports state -1, no data and unpaid; after it, state 1 with a
        // JSON object and paid.
        waitFor(() -> got.contains("order:-1:null:未支付"));
        SDKKitStatisticSDK.getInstance().markPaid("bill-3");
        core.Business.getOrderInfo(order);
        waitFor(() -> got.stream().anyMatch(g -> g.startsWith("order:1:{") && g.endsWith(":已支付")));
    }

    @Test
    public void logoutAndAccountSwitch() {
        start();
        // A logout started by the game must produce PlatformToGameLogoutNormal.
        activity.platform.GameToPlatformLogout();
        waitFor(() -> PlatformInterface.sResults.contains("PlatformToGameLogoutNormal"));
        PlatformInterface.sResults.clear();
        // Switching accounts inside the center must log the old user out and then log in u200; the
        // index-0 check below proves the logout came first.
        OperateCenter.getInstance().switchAccountInCenter(new User("u200", "n2", "k2", "st-2"));
        waitFor(() -> result(r -> r.matches("LoginSuccess:\\w+,u200,u200,,matrix_\\w+_oidu200")));
        assertEquals("PlatformToGameLogoutNormal", PlatformInterface.sResults.get(0));
    }

    @Test
    public void userCenterAndLoaderCallsWithoutChannelFeature() {
        start();
        // The channel has no user-center feature, so the call only logs that it is missing.
        activity.platform.doCenter(0, "");
        assertTrue(logged("userCenter", "has no userCenter"));
        Bundle extras = new Bundle();
        // Each loader call must pass through without the channel feature. The four feature calls
        // log that they are absent, and the lifecycle and context calls reach GWSDKKitCore's log.
        HJRSDKKitLoaderCore.appOnCreateSDKKIT(activity, extras);
        HJRSDKKitLoaderCore.appAttachBaseSDKKIT(activity, extras);
        HJRSDKKitLoaderCore.appOnTerminateSDKKIT(activity, extras);
        HJRSDKKitLoaderCore.setContextSDKKIT(activity);
        HJRSDKKitLoaderCore.logoSDKKIT(activity);
        HJRSDKKitLoaderCore.showWindowSDKKIT(extras);
        HJRSDKKitLoaderCore.postDatasSDKKIT(1, extras);
        HJRSDKKitLoaderCore.kitCenterSDKKIT(1, extras, null);
        for (String feature : new String[] {"logo", "floatWindow", "postDatas", "kitCenter"}) {
            assertTrue(feature, logged(feature, "has no " + feature));
        }
        for (String call : new String[] {"onCreateSDKKIT", "onAttachBaseContextSDKKIT", "onTerminateSDKKIT",
                "setContextSDKKIT"}) {
            assertTrue(call, logged("GWSDKKitCore", call));
        }
    }

    @Test
    public void exitEndsProcessOnlyWhenConfirmed() {
        start();
        // Before setQuitAnswer(true), exit is cancelled and the process survives; idling the main
        // looper runs the posted exit handling.
        activity.platform.exitGame();
        shadowOf(getMainLooper()).idle();
        assertTrue(logged("ThirdSdk", "hjr exit game cancel"));
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        // A confirmed quit must kill the process, which ShadowProcess records instead of ending
        // the test JVM.
        OperateCenter.getInstance().setQuitAnswer(true);
        activity.platform.exitGame();
        shadowOf(getMainLooper()).idle();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void statisticsReachTheServiceWithCpMark() {
        start();
        login();
        // Role info with server s7 and level 12 is set before the three calls, so the events can
        // carry it.
        PlatformInterface.SetRoleInfo("s7", "zone", "r1", "role", 12, "union");
        activity.platform.doIntoGameStaticstics();
        activity.platform.doSdkNotifyZone();
        activity.platform.doLevelChange();
        waitFor(() -> event("createrole") && event("upgrade") && event("serverroleinfo"));
        // Exactly one serverroleinfo event is allowed, so the calls above must not report it
        // twice.
        assertEquals(1, events("serverroleinfo"));
        assertTrue(event("role_level=12"));
        // The level must appear under both role_level and grade.
        assertTrue(event("grade=12"));
        assertTrue(event("usermark=u100@4399"));
        // The server from the role info must also be handed to OperateCenter.
        assertEquals("s7", OperateCenter.getInstance().getServer());
    }

    @Test
    public void lifecycleKeepsFrontAndBackTimes() {
        // Reset first, so the assertion after start shows that start set it.
        C.isActive = false;
        start();
        SDKKitStatisticSDK stats = SDKKitStatisticSDK.getInstance();
        assertTrue(C.isActive);
        assertNotEquals(0, stats.getFrontTime());
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        // With no running processes listed, the stop below must mark the app inactive and record a
        // back time.
        shadowOf(am).setProcesses(new ArrayList<ActivityManager.RunningAppProcessInfo>());
        // Configuration change, save, pause, stop and destroy must each reach GWSDKKitCore, as the
        // log loop below checks.
        controller.configurationChange(new Configuration());
        controller.saveInstanceState(new Bundle()).pause().stop();
        assertFalse(C.isActive);
        assertNotEquals(0, stats.getBackTime());
        controller.destroy();
        assertTrue(PlatformInterface.sResults.contains("onDestroy"));
        for (String call : new String[] {"onConfigChangeSDKKIT", "onSaveInstanceSDKKIT", "onPauseSDKKIT",
                "onDestroySDKKIT"}) {
            assertTrue(call, logged("GWSDKKitCore", call));
        }
    }

    @Test
    public void broadcastReachesEachLoaderCall() {
        start();
        // Each pair is the method extra sent in the broadcast and the GWSDKKitCore log text it
        // must produce.
        String[][] calls = {
            {"login", "loginGWSDKKIT"}, {"pay", "payGWSDKKIT"}, {"switchaccount", "switchAccountSDKKIT"},
            {"usercenter", "userCenterSDKKIT"}, {"exitgame", "exitGameSDKKIT"}, {"logout", "logoutSDKKIT"},
            {"orderresult", "getOrderResultSDKKIT"}, {"floatwindow", "floatWindowSDKKIT"},
            {"tj_login", "tjLoginGWSDKKIT"}, {"tj_createrole", "tjCreateRoleGWSDKKIT"}, {"tj_pay", "tjPayGWSDKKIT"},
            {"tj_upgrade", "tjUpgradeGWSDKKIT"}, {"tj_btnclick", "tjBtnClickGWSDKKIT"},
            {"tj_entergame", "tjEnterGame"}, {"tj_serverroleinfo", "tj_serverroleinfo"},
            {"onresume", "onResumeSDKKIT"}, {"onstop", "onStopSDKKIT"}, {"onpause", "onPauseSDKKIT"},
            {"ondestroy", "onDestroySDKKIT"}};
        for (String[] call : calls) {
            // setPackage limits the broadcast to this app; every call also carries a usermark
            // extra.
            activity.sendBroadcast(new Intent("com.solvimex.sdkkit.INVOKE").setPackage(activity.getPackageName())
                    .putExtra("method", call[0]).putExtra("usermark", "u1"));
            // Idling the main looper delivers the broadcast before the log is checked.
            shadowOf(getMainLooper()).idle();
            assertTrue(call[0], logged("GWSDKKitCore", call[1]));
        }
    }

    /**
     * Shortcut to the main looper that the tests idle through shadowOf.
     */
    private static android.os.Looper getMainLooper() {
        return android.os.Looper.getMainLooper();
    }
}
