/*
 * Is the game's launch activity. onCreate gives it an empty FrameLayout as content, stores the
 * activity and that layout in the static fields of PlatformInterface and Common, and only then
 * builds the ThirdSdk platform. Every other override calls the superclass first and then hands the
 * same event to the platform.
 */
package com.dravalix.kapaisanguo;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.dravalix.PlatformInterface;
import com.lanberix.funcell.common.sdk.api.IThirdPlatform;
import com.lanberix.funcell.sdk.hjr.api.ThirdSdk;

/**
 * The game's start: shows the game layout, hands itself to the game's side and creates the
 * channel platform, which inits the SDK; lifecycle calls go on to the platform.
 */
public class KapaiSanguo extends Activity {
    /**
     * Null until onCreate runs, so each forwarding override depends on onCreate having finished.
     */
    IThirdPlatform platform;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout layout = new FrameLayout(this);
        setContentView(layout);
        // OpenWeb and CheckStatisticsInterfaceCalled cast sContext to Activity, and
        // OpenWebRunnable adds its views to sFrameLayout, so both must point at this activity and
        // its layout.
        PlatformInterface.sContext = this;
        PlatformInterface.sFrameLayout = layout;
        Common.sGameActivity = this;
        platform = new ThirdSdk(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        platform.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        platform.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        platform.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        platform.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        platform.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        platform.onNewIntent(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        platform.onSaveInstanceState(outState);
    }
}
