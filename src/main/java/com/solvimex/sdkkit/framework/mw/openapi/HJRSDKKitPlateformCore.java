/*
 * Is the framework's entry object. initHJRPlateform stores the game's callback in a static field
 * and returns a new core whose Business part is built on that callback. LifeCycle and Collections
 * forward activity events and statistics to static calls of HJRSDKKitLoaderCore. Each
 * initHJRPlateform call replaces the stored callback, so getPlatformCallBack returns the one given
 * last, or null before any init.
 */
package com.solvimex.sdkkit.framework.mw.openapi;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.solvimex.sdkkit.framework.mw.entity.DataTypes;
import com.solvimex.sdkkit.framework.mw.entity.ParamsContainer;
import com.solvimex.sdkkit.framework.mw.openapi.callback.HJRSDKKitPlateformCallBack;
import com.solvimex.sdkkit.framework.mw.support.ParamsBundler;
import com.solvimex.sdkkit.loader.HJRSDKKitLoaderCore;
import com.velvevo.sdk.standard.core.SDKKitCore;

/**
 * @ClassName: HJRSDKKitPlateformCore
 * @Description: 框架入口: 业务(Business), 生命周期(LifeCycle), 数据统计(Collections)
 */
public final class HJRSDKKitPlateformCore {
    /** 注册的游戏侧回调, 加载器通过反射getPlatformCallBack取得 */
    private static HJRSDKKitPlateformCallBack platformCallBack;

    public final IHJRGWPlateformBusiness Business;
    public final PlateformLifeCycle LifeCycle = new PlateformLifeCycle();
    public final PlateformCollections Collections = new PlateformCollections();

    private HJRSDKKitPlateformCore(HJRSDKKitPlateformCallBack callBack) {
        Business = new HJRGWPlateformBusinessImpl(callBack);
    }

    public static HJRSDKKitPlateformCore initHJRPlateform(HJRSDKKitPlateformCallBack callBack) {
        // Stored statically rather than on the instance, so it stays reachable without a reference
        // to this core.
        platformCallBack = callBack;
        return new HJRSDKKitPlateformCore(callBack);
    }

    public static HJRSDKKitPlateformCallBack getPlatformCallBack() {
        return platformCallBack;
    }

    /**
     * Stateless; each method passes one activity event on and returns nothing back.
     */
    public static final class PlateformLifeCycle {
        public void onPause() {
            HJRSDKKitLoaderCore.onPauseSDKKIT();
        }

        public void onResume() {
            HJRSDKKitLoaderCore.onResumeSDKKIT();
        }

        public void onStop() {
            HJRSDKKitLoaderCore.onStopSDKKIT();
        }

        public void onDestroy() {
            HJRSDKKitLoaderCore.onDestroySDKKIT();
        }

        public void onConfigurationChanged(Configuration newConfig) {
            HJRSDKKitLoaderCore.onConfigChangeSDKKIT(newConfig);
        }

        /** The loader has no call for a new intent, so it goes to the core directly. */
        public void onNewIntent(Intent intent) {
            SDKKitCore.getInstance().onNewIntent(intent);
        }

        public void onSaveInstanceState(Bundle outState) {
            HJRSDKKitLoaderCore.onSaveInstanceSDKKIT(outState);
        }
    }

    /**
     * Stateless; one onDatas call makes exactly one loader call, chosen by type.
     */
    public static final class PlateformCollections {
        public void onDatas(DataTypes type, ParamsContainer container) {
            // ParamsBundler gives a new Bundle, so the caller can keep filling the same container
            // afterwards.
            Bundle bundle = ParamsBundler.toBundle(container);
            // Each of the six types has its own loader call; a null type throws
            // NullPointerException at the switch.
            switch (type) {
                case DATA_LOGIN:
                    HJRSDKKitLoaderCore.doTjLogin(bundle);
                    break;
                case DATA_PAY:
                    HJRSDKKitLoaderCore.doTjPay(bundle);
                    break;
                case DATA_CREATE_ROLE:
                    HJRSDKKitLoaderCore.doTjCreateRole(bundle);
                    break;
                case DATA_ROLE_UPGRADE:
                    HJRSDKKitLoaderCore.doTjUpgrade(bundle);
                    break;
                case DATA_SERVER_ROLE_INFO:
                    HJRSDKKitLoaderCore.doTjServerRoleInfo(bundle);
                    break;
                case DATA_BUTTON_CLICK:
                    HJRSDKKitLoaderCore.doTjBtnClick(bundle);
                    break;
            }
        }
    }
}
