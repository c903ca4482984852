/*
 * Loads sdkkit_config.properties from assets once, as UTF-8, on the first getInstance call, and
 * answers key lookups from it. Later getInstance calls return that same instance without using
 * their context.
 */
package com.solvimex.sdkkit.framework.mw.support;

import android.content.Context;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * @ClassName: SdkConfig
 * @Description: SDK配置中心, 读取assets中的sdkkit_config.properties
 */
public final class SdkConfig {
    private static SdkConfig instance;
    private final Properties props = new Properties();

    private SdkConfig(Context context) {
        try {
            InputStreamReader reader = new InputStreamReader(context.getAssets().open("sdkkit_config.properties"), "UTF-8");
            props.load(reader);
            reader.close();
        } catch (IOException e) {
            // A missing or unreadable file becomes an unchecked exception, so the first
            // getInstance fails.
            throw new IllegalStateException("sdkkit_config.properties is missing from assets", e);
        }
    }

    public static synchronized SdkConfig getInstance(Context context) {
        if (instance == null) {
            instance = new SdkConfig(context);
        }
        return instance;
    }

    public String get(String key) {
        // Returns null for an absent key.
        return props.getProperty(key);
    }
}
