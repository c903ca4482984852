/*
 * Starts the game against the local SDK-kit server and follows its start-up handshake. The
 * evidence is the requests the server records and the initCallBack lines logged under ThirdSdk.
 * Each test sets the server's answers before start(). The handshake runs off the main thread, so
 * results are polled with waitFor. A step that fails or waits, such as a rejected key or an open
 * update dialog, holds back the requests after it.
 */
package com.dravalix.kapaisanguo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.dravalix.PlatformInterface;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** The game's start: SDK init and the SDK-kit server handshake. */
public class GameStartTest extends SdkTestBase {

    /**
     * The expected text is the retStatus, a comma and the message: 1 marks success and -1 marks
     * failure.
     */
    private static boolean initResult(String result) {
        return logged("ThirdSdk", "initCallBack-->retStatus#" + result);
    }

    /** The README's start command: prints what initCallBack received. */
    @Test
    public void startInitsTheSdk() {
        start();
        assertEquals(activity, PlatformInterface.sContext);
        assertEquals(activity, Common.getGameActivity());
        // The first success report arrives during start(), before any server answer. The second
        // comes only after the server accepts init, so it has to be awaited.
        assertTrue(initResult("1,retMessage#sdk初始化成功"));
        waitFor(() -> initResult("1,retMessage#初始化成功") && hasRequest("gameconfig", ""));
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ThirdSdk")) {
            if (item.msg.startsWith("initCallBack")) {
                System.out.println(item.msg);
            }
        }
        assertTrue(hasRequest("version", ""));
        assertTrue(hasRequest("init", "\"appKey\":\"kapai-app-key\""));
        assertTrue(hasRequest("gameconfig", ""));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void gameConfigUploadsLogsWhenAsked() {
        // With these server settings, the gameconfig answer must make the client send a log
        // request carrying level 3.
        server.uploadLog = 0;
        server.logLevel = 3;
        start();
        waitFor(() -> hasRequest("log", "\"level\":3"));
    }

    @Test
    public void anotherVersionShowsTheUpdateDialogThatGoesOn() {
        server.latestVersion = "2.1.0";
        start();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(org.robolectric.Shadows.shadowOf(dialog).isCancelable());
        TextView message = dialog.findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains("2.1.0"));
        // While the update dialog is open, init must not have been sent. Its negative button lets
        // start-up go on to a successful init.
        assertFalse(hasRequest("init", ""));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> initResult("1,retMessage#初始化成功"));
    }

    @Test
    public void versionReplyWithoutVersionGoesOn() {
        server.latestVersion = null;
        start();
        waitFor(() -> initResult("1,retMessage#初始化成功"));
    }

    @Test
    public void unknownAppKeyFailsInit() {
        server.knownAppKeys.clear();
        start();
        waitFor(() -> initResult("-1,retMessage#初始化失败"));
        // A rejected app key reports failure and stops before gameconfig is requested.
        assertFalse(hasRequest("gameconfig", ""));
    }

    @Test
    public void noServerFailsInitWithoutDialog() {
        server.stop();
        start();
        waitFor(() -> initResult("-1,retMessage#初始化失败"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    private boolean hasRequest(String action, String text) {
        synchronized (server.requests) {
            for (String request : server.requests) {
                // The space after the action stops one action from matching a longer one that
                // starts the same way. An empty text matches any body. The lock is held because
                // the server thread adds to this list.
                if (request.startsWith(action + " ") && request.contains(text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
