/*
 * Declares what a channel SDK core offers: business calls that report through an ISDKKitCallBack,
 * activity lifecycle hooks, application hooks taking a context and bundle, and setContext.
 */
package com.velvevo.sdk.standard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * @ClassName: ISDKKitCore
 * @Description: 渠道SDK核心接口
 */
public interface ISDKKitCore {

    /**
     * init receives the activity the SDK works in, along with its bundle and the callback for its
     * result.
     */
    void init(Activity context, Bundle bundle, ISDKKitCallBack callBack);

    void login(Bundle bundle, ISDKKitCallBack callBack);

    void switchAccount(Bundle bundle, ISDKKitCallBack callBack);

    void pay(Bundle bundle, ISDKKitCallBack callBack);

    void exitGame(Activity activity, ISDKKitCallBack callBack);

    void userCenter(Bundle bundle, ISDKKitCallBack callBack);

    void logout(Bundle bundle, ISDKKitCallBack callBack);

    void getOrderInfo(Bundle bundle, ISDKKitCallBack callBack);

    /**
     * Unlike onPause, onResume, onStop and onDestroy, this hook also takes a callback.
     */
    void onSaveInstanceState(Bundle bundle, ISDKKitCallBack callBack);

    void onPause();

    void onResume();

    void onStop();

    void onDestroy();

    void appOnCreate(Context ctx, Bundle bundledata);

    void appAttachBaseContext(Context ctx, Bundle bundledata);

    void appOnTerminate(Context ctx, Bundle bundledata);

    void setContext(Context ctx);

    void onConfigurationChanged(Configuration config);

    void onNewIntent(Intent intent);
}
