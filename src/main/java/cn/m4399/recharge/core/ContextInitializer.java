/*
 * Keeps the application context of whatever context init is given in a static field.
 */
package cn.m4399.recharge.core;

import android.content.Context;

/**
 * 充值SDK的上下文: 保存应用的context供SDK使用
 */
public class ContextInitializer {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }
}
