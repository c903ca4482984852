/*
 * Finds drawable resource ids by name in the app's own package; init must run before RDrawable,
 * which returns 0 when no drawable has that name.
 */
package cn.m4399.recharge.utils.common;

import android.content.Context;

/**
 * 按名称查找应用中的资源id
 */
public class FtnnRes {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static int RDrawable(String name) {
        return sContext.getResources().getIdentifier(name, "drawable", sContext.getPackageName());
    }
}
