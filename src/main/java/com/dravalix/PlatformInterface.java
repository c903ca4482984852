package com.dravalix;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The game's side of the platform: the game hands it its activity, layout and role data, and the
 * platform's results are kept here, in the order they came, for the game to read.
 */
public class PlatformInterface {
    public static Context sContext;
    public static FrameLayout sFrameLayout;
    public static View sPublicView;

    /** The platform's results, e.g. "LoginCancelNormal:0". */
    public static final List<String> sResults = Collections.synchronizedList(new ArrayList<String>());

    private static String sGsId = "";
    private static String sZoneName = "";
    private static String sRoleId = "";
    private static String sRoleName = "";
    private static int sLevel;
    private static String sUnionName = "";

    public static void SetRoleInfo(String gsId, String zoneName, String roleId, String roleName, int level,
            String unionName) {
        sGsId = gsId;
        sZoneName = zoneName;
        sRoleId = roleId;
        sRoleName = roleName;
        sLevel = level;
        sUnionName = unionName;
    }

    public static void LoginSuccess(String token, String uid, String userName, String ext, String channelToken) {
        sResults.add("LoginSuccess:" + token + "," + uid + "," + userName + "," + ext + "," + channelToken);
    }

    public static void LoginCancelNormal(int code) {
        sResults.add("LoginCancelNormal:" + code);
    }

    public static void PlatformToGameLogoutNormal() {
        sResults.add("PlatformToGameLogoutNormal");
    }

    public static void getOrderListFromSDK(String billNo) {
        sResults.add("getOrderListFromSDK:" + billNo);
    }

    public static void doPayCallback(String result) {
        sResults.add("doPayCallback:" + result);
    }

    public static void onDestroy() {
        sResults.add("onDestroy");
    }

    public static String getGsId() {
        return sGsId;
    }

    public static String GetZoneName() {
        return sZoneName;
    }

    public static String GetRoleID() {
        return sRoleId;
    }

    public static String GetRoleName() {
        return sRoleName;
    }

    public static int GetLevel() {
        return sLevel;
    }

    public static String GetGameUnionName() {
        return sUnionName;
    }

    /** Opens a web page over the game at x, y, sized width by height. */
    public static void OpenWeb(int x, int y, int width, int height, String url) {
        ((Activity) sContext).runOnUiThread(new OpenWebRunnable(x, width, y, height, url));
    }

    /** Tells the developer that the statistics calls are not all made. */
    public static void CheckStatisticsInterfaceCalled() {
        ((Activity) sContext).runOnUiThread(new CheckStatisticsInterfaceCalledRunnable());
    }
}
