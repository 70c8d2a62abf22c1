/*
 * Every callback below runs the superclass's handling first and only then the manager's, so the
 * superclass has handled each event before the SDK hears of it. The manager exists only from
 * onCreate on, and the field is null before that.
 */
package com.alvitia.qyj3d.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import com.alvitia.qyj3d.ISdkManager;
import com.alvitia.qyj3d.sdk.SdkProxyManager;
import com.unity3d.player.UnityPlayerActivity;

/**
 * The game's activity. Unity's scripts read sdkManager and call initSdk on it with this activity;
 * the activity hands each of its callbacks on to the same manager.
 */
public class UnityMainActivity extends UnityPlayerActivity {
    private static final String TAG = "UnityMainActivity";

    /** The one manager of this activity; Unity's scripts read it. */
    public ISdkManager sdkManager;

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Set before any forwarding, because every later callback dereferences this field; the
        // tests find the same instance after a pause and a resume.
        sdkManager = SdkProxyManager.GetInstance();
        // Receives the activity's saved state, which is null on a first launch, as the tests'
        // logged "onCreate null" shows.
        sdkManager.onCreate(bundle);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Lifecycle calls reach the SDK as soon as they arrive, even before initSdk has been
        // answered.
        sdkManager.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        sdkManager.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sdkManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        sdkManager.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        sdkManager.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sdkManager.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        sdkManager.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passed on at once, but the tests show the SDK sees only results that come after its init
        // answer; earlier ones never reach it.
        sdkManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        sdkManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        sdkManager.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        sdkManager.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        sdkManager.onConfigurationChanged(newConfig);
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
        super.onWindowAttributesChanged(params);
        // The window reports its attributes before onCreate too, when there is no manager yet.
        if (sdkManager != null) {
            sdkManager.onWindowAttributesChanged(params);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        sdkManager.onWindowFocusChanged(hasFocus);
    }
}
