/*
 * Declares what the game can ask of a channel platform: init, login, logout, pay, statistics, user
 * center, registration and other SDK calls, plus activity events. Methods named after Activity
 * callbacks take the same arguments as those callbacks, so a host activity can forward each event
 * unchanged, as KapaiSanguo does for seven of them.
 */
package com.lanberix.funcell.common.sdk.api;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * 游戏调用第三方(渠道)平台的接口
 */
public interface IThirdPlatform {
    void doInit();

    void doLogin();

    void doIntoGameStaticstics();

    void doSdkStatistics();

    void doCenter(int type, String data3);

    void doSdkOther(int type, String data);

    void doPay(Bundle bundle);

    void doSdkNotifyZone();

    void GameToPlatformLogout();

    void doAntiAddictionQuery(String type, String data);

    void exitGame();

    void doActivateStaticstics();

    void startCopyFiles();

    String getDownloadUrl();

    int getPlatFormId();

    String getPlatFormName();

    void TotalUI(String total);

    void showLogo();

    void doRegister();

    void doLevelChange();

    void doFeedback();

    void doBBS();

    void onActivityResult(int requestCode, int responseCode, Intent intent);

    void onBackPressed();

    void onConfigurationChanged(Configuration newConfig);

    void onNewIntent(Intent intent);

    void onSaveInstanceState(Bundle outState);

    void onStart();

    void onRestart();

    void onPause();

    void onResume();

    void onStop();

    void onDestroy();
}
