/*
 * Hands each framework call to the matching static call of HJRSDKKitLoaderCore through one shared
 * instance; the dispatcher itself holds no state beyond that instance.
 */
package com.solvimex.sdkkit.framework.mw.dispatch;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.solvimex.sdkkit.loader.HJRSDKKitLoaderCore;

/**
 * @ClassName: PlatformDispatcher
 * @Description: 把框架的接口调用交给SDK加载器
 */
public final class PlatformDispatcher {
    /**
     * Created on the first getInstance call under the class lock, then shared.
     */
    private static PlatformDispatcher instance;

    /** The loader keeps the activity of init, so the context is not kept here. */
    public static synchronized PlatformDispatcher getInstance(Context context) {
        if (instance == null) {
            instance = new PlatformDispatcher();
        }
        return instance;
    }

    /**
     * The activity, init bundle and callback class reach the loader in a single call.
     */
    public void init(Activity activity, Bundle bundle, Class<?> callBackClass) {
        HJRSDKKitLoaderCore.initSDKKIT(activity, bundle, callBackClass);
    }

    public void login(Bundle bundle) {
        HJRSDKKitLoaderCore.loginSDKKIT(bundle);
    }

    public void logout(Bundle bundle) {
        HJRSDKKitLoaderCore.logoutSDKKIT(bundle);
    }

    /**
     * The bundle goes to the loader as given; no keys are checked here.
     */
    public void pay(Bundle bundle) {
        HJRSDKKitLoaderCore.paySDKKIT(bundle);
    }

    public void getOrderInfo(Bundle bundle) {
        HJRSDKKitLoaderCore.getOrderResultSDKKIT(bundle);
    }

    public void exitGame(Activity activity) {
        HJRSDKKitLoaderCore.exitGameSDKKIT();
    }

    public void setContext(Activity activity) {
        HJRSDKKitLoaderCore.setContextSDKKIT(activity);
    }

    public void userCenter(Bundle bundle) {
        HJRSDKKitLoaderCore.userCenterSDKKIT(bundle);
    }
}
