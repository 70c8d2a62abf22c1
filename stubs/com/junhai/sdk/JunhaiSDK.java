// Stand-in for the Junhai publishing SDK (sign-in, billing, social and analytics services), which
// can't be had here. It answers with the SDK's codes, and writes every other call to the log.
package com.junhai.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.junhai.sdk.bean.PayInfo;
import com.junhai.sdk.bean.RoleInfo;
import com.junhai.sdk.bean.User;
import com.junhai.sdk.database.entity.Account;
import com.junhai.sdk.iapi.account.IAccountActionCallback;
import com.junhai.sdk.iapi.callback.ApiCallBack;
import com.junhai.sdk.iapi.callback.ExitResult;
import com.junhai.sdk.iapi.callback.FacebookResult;
import com.junhai.sdk.iapi.callback.InitResult;
import com.junhai.sdk.iapi.callback.LoginResult;
import com.junhai.sdk.iapi.callback.PayResult;
import com.junhai.sdk.iapi.common.ISDKInterfaces;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class JunhaiSDK implements ISDKInterfaces {
    public static final String TAG = "JunhaiSDK";

    /** The store answers unpaid (202) unless a test sets this; then paid (200). */
    public static boolean paid;
    /** The store's products, by id; empty unless a test puts some in. */
    public static final Map<String, JSONObject> store = new HashMap<>();

    private IAccountActionCallback accountActionCallback;
    private Account account;

    public static ISDKInterfaces newInstance() {
        return new JunhaiSDK();
    }

    private static void log(String msg) {
        Log.i(TAG, msg);
    }

    @Override
    public void onCreate(Bundle bundle) {
        log("onCreate " + bundle);
    }

    @Override
    public void setAccountActionCallback(IAccountActionCallback callback) {
        accountActionCallback = callback;
    }

    @Override
    public void init(Activity activity, final ApiCallBack<InitResult> callBack) {
        // Like the SDK, it answers later on the main thread, not within this call.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onFinished(100, new InitResult());
            }
        });
    }

    @Override
    public void login(ApiCallBack<LoginResult> callBack) {
        String uid = UUID.randomUUID().toString();
        account = new Account(uid, "player_" + uid.substring(0, 8), UUID.randomUUID().toString());
        callBack.onFinished(0, new LoginResult(account));
    }

    @Override
    public void onLoginRsp(User user) {
        log("onLoginRsp " + user);
    }

    @Override
    public void logout(ApiCallBack<LoginResult> callBack) {
        account = null;
        callBack.onFinished(20, null);
    }

    @Override
    public void exit(ApiCallBack<ExitResult> callBack) {
        callBack.onFinished(14, new ExitResult());
    }

    @Override
    public void pay(PayInfo payInfo, ApiCallBack<PayResult> callBack) {
        log("pay " + payInfo);
        callBack.onFinished(paid ? 200 : 202, new PayResult());
    }

    @Override
    public void uploadUserData(Bundle args) {
        log("uploadUserData " + args);
    }

    @Override
    public void onStart() {
        log("onStart");
    }

    @Override
    public void onResume() {
        log("onResume");
    }

    @Override
    public void onPause() {
        log("onPause");
    }

    @Override
    public void onStop() {
        log("onStop");
    }

    @Override
    public void onDestroy() {
        log("onDestroy");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        log("onActivityResult " + requestCode + " " + resultCode + " " + data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        log("onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions) + " "
                + Arrays.toString(grantResults));
    }

    @Override
    public void trackEvent(String event) {
        log("trackEvent " + event);
    }

    @Override
    public void facebookInvite(String applinkUrl, String previewImageUrl) {
        log("facebookInvite " + applinkUrl + " " + previewImageUrl);
    }

    @Override
    public void facebookShare(String contentUrl, ApiCallBack<FacebookResult> callBack) {
        log("facebookShare " + contentUrl);
        callBack.onFinished(300, new FacebookResult());
    }

    @Override
    public void showFacebookSocialDialog(RoleInfo roleInfo, ApiCallBack<FacebookResult> callBack) {
        log("showFacebookSocialDialog " + roleInfo);
    }

    @Override
    public void unlockAchievement(String achievementId) {
        log("unlockAchievement " + achievementId);
    }

    @Override
    public void showAchievements() {
        log("showAchievements");
    }

    @Override
    public int getUserType() {
        return account != null ? 1 : 0;
    }

    @Override
    public void getSkuDetails(List<String> skuIds, ApiCallBack<Map<String, JSONObject>> callBack) {
        Map<String, JSONObject> details = new HashMap<>();
        for (String id : skuIds) {
            if (store.containsKey(id)) {
                details.put(id, store.get(id));
            }
        }
        callBack.onFinished(0, details);
    }
}
