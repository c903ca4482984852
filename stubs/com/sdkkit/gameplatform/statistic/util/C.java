/*
 * Stand-in for the SDK-kit statistics SDK's shared state (not the real SDK).
 */
package com.sdkkit.gameplatform.statistic.util;

public class C {
    /** Whether the app is in a foreground period. */
    public static boolean isActive = false;
}
