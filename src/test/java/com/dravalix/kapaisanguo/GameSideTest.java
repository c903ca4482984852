/*
 * Checks what the game activity's calls toward the platform leave behind: a placed web page, the
 * statistics error alert, and a social share. Each test calls start() first, because these calls
 * act on the running activity. The tests idle the main looper after each call, so that work posted
 * there has run before the checks. Share completion arrives on the thread named GLThread instead,
 * so that test polls with waitFor until the shadow below has recorded it.
 */
package com.dravalix.kapaisanguo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.dravalix.PlatformInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;

/** The game's side: web page, statistics alert and social share. */
@Config(shadows = GameSideTest.ShadowSocialShare.class)
public class GameSideTest extends SdkTestBase {

    /** Stands in for the game's native library, which this project does not have. */
    @Implements(SocialShare.class)
    public static class ShadowSocialShare {
        /**
         * This list is written by the thread that reports completion and read by the test thread
         * inside waitFor, so it is synchronized. Each entry joins the share id and the reporting
         * thread's name, for example "7@GLThread".
         */
        static final List<String> completed = Collections.synchronizedList(new ArrayList<String>());

        @Implementation
        protected static void nativeOnShareComplete(int shareId) {
            completed.add(shareId + "@" + Thread.currentThread().getName());
        }
    }

    @Test
    public void openWebAddsThePlacedWebView() {
        start();
        // The x 10, y 20, width 300 and height 200 must come back as the left and top margins and
        // the size of a WebView whose parent is the shared frame layout.
        PlatformInterface.OpenWeb(10, 20, 300, 200, "http://localhost/notice");
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = (WebView) PlatformInterface.sPublicView;
        assertSame(PlatformInterface.sFrameLayout, web.getParent());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) web.getLayoutParams();
        assertEquals(10, params.leftMargin);
        assertEquals(20, params.topMargin);
        assertEquals(300, params.width);
        assertEquals(200, params.height);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals("http://localhost/notice", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void statisticsAlertClosesOnItsButton() {
        start();
        PlatformInterface.CheckStatisticsInterfaceCalled();
        // The alert only exists after the main looper has run, so the latest dialog is read after
        // idling.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Error", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dismissal from the click also runs on the main looper, so the looper is idled again
        // before isShowing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void shareCompletesOnTheGlThread() {
        start();
        SocialShare.openSocialShare(7, "come play", "/sdcard/shot.png");
        shadowOf(Looper.getMainLooper()).idle();
        Map<String, Object> shared = OnekeyShare.getLastShared();
        assertEquals("come play", shared.get("text"));
        assertEquals("/sdcard/shot.png", shared.get("imagePath"));
        assertEquals(activity.getString(com.dravalix.KapaiCommon.R.string.share), shared.get("title"));
        assertEquals(activity.getString(com.dravalix.KapaiCommon.R.string.ShareUrl), shared.get("url"));
        // Idling cannot prove this, because completion is reported off the main thread. The entry
        // must also name GLThread, which shows the report was handed to that thread.
        waitFor(() -> ShadowSocialShare.completed.contains("7@GLThread"));
        // The two-argument form carries no share id, so its completion is expected with id -1. The
        // empty image path must leave imagePath out of the shared map.
        SocialShare.openSocialShare("text only", "");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(OnekeyShare.getLastShared().containsKey("imagePath"));
        waitFor(() -> ShadowSocialShare.completed.contains("-1@GLThread"));
    }
}
