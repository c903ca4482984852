/*
 * Stand-in for the share SDK's one-key share UI (not the real SDK): show() keeps what would be
 * shared and reports completion to the callback.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

public class OnekeyShare {
    private static HashMap<String, Object> lastShared;

    private final HashMap<String, Object> params = new HashMap<String, Object>();
    private PlatformActionListener callback;

    public void disableSSOWhenAuthorize() {
        params.put("disableSSO", true);
    }

    public void setNotification(int icon, String title) {
        params.put("notificationIcon", icon);
        params.put("notificationTitle", title);
    }

    public void setTitle(String title) {
        params.put("title", title);
    }

    public void setText(String text) {
        params.put("text", text);
    }

    public void setImagePath(String imagePath) {
        params.put("imagePath", imagePath);
    }

    public void setUrl(String url) {
        params.put("url", url);
    }

    public void setSite(String site) {
        params.put("site", site);
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        lastShared = params;
        // Unlike the share SDK, which shows a platform chooser and reports after the user shares,
        // this stub reports success at once, on the calling thread.
        if (callback != null) {
            callback.onComplete(new Platform("OneKey"), Platform.ACTION_SHARE, new HashMap<String, Object>(params));
        }
    }

    public static HashMap<String, Object> getLastShared() {
        return lastShared;
    }
}
