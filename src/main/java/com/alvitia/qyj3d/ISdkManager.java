/*
 * Declares everything the Unity side can ask of the channel SDK, and every Android callback the
 * host activity hands on, behind the one manager that UnityMainActivity creates. Answers to game
 * actions such as init, login, pay, logout, exit, share and product lookups go back to Unity as
 * messages on the SdkManager object, not as return values. initSdk comes first. The tests show
 * that results, permissions and feature calls reach the SDK only after its init answer has run on
 * the main thread, while lifecycle calls pass through at once.
 */
package com.alvitia.qyj3d;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;

/**
 * What Unity's scripts call on the channel SDK, through the one manager that UnityMainActivity keeps.
 */
public interface ISdkManager {
    void onCreate(Bundle bundle);

    void switchAccount(Activity activity, Context context);

    void initSdk(Activity activity, Context context);

    void login(Activity activity, Context context, String msg);

    void onLoginVerifyed(Activity activity, String msg);

    void showExitDialog(Context context);

    boolean hasExitDialog(Context context);

    void exitGame();

    boolean hasChannelCenter(Context context);

    void openChannelCenter(Context context);

    boolean hasSwitchAccount();

    boolean hasLogout();

    void logoutSuccess();

    String getChannelParameter1();

    String getChannelParameter2();

    void payNew(Activity activity, Context context, String msg);

    void createRoleLogNew(Activity activity, Context context, String msg);

    void roleLvUpgradeLogNew(Activity activity, Context context, String msg);

    void enterSceneLogNew(Activity activity, Context context, String msg);

    /**
     * The tests expect the manifest's GAME_CHANNEL_ID meta-data as text, or "0" when it is absent.
     */
    String getGameChannelId();

    void onStart();

    void onRestart();

    void onStop();

    void onDestroy();

    void logout(Activity activity, Context context);

    void onNewIntent(Intent intent);

    void onResume();

    void onPause();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onSaveInstanceState(Bundle outState);

    void onRestoreInstanceState(Bundle savedInstanceState);

    void onConfigurationChanged(Configuration newConfig);

    void onWindowAttributesChanged(WindowManager.LayoutParams params);

    void onWindowFocusChanged(boolean hasFocus);

    void trackEvent(String msg);

    void facebookInvite(String msg);

    void facebookShare(String msg);

    void showFacebookSocialDialog(String msg);

    void unlockGoogleAchievement(String achievementId);

    void showGoogleAchievements();

    int getUserType();

    /**
     * The tests expect "" as the return value; the prices arrive on GetSkuDetailsResultCallBack
     * instead.
     */
    String getSkuDetails(String msg);
}
