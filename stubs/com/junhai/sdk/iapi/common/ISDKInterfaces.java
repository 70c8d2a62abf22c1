// Stand-in for the Junhai SDK's interface, with only the members that the game calls.
package com.junhai.sdk.iapi.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.junhai.sdk.bean.PayInfo;
import com.junhai.sdk.bean.RoleInfo;
import com.junhai.sdk.bean.User;
import com.junhai.sdk.iapi.account.IAccountActionCallback;
import com.junhai.sdk.iapi.callback.ApiCallBack;
import com.junhai.sdk.iapi.callback.ExitResult;
import com.junhai.sdk.iapi.callback.FacebookResult;
import com.junhai.sdk.iapi.callback.InitResult;
import com.junhai.sdk.iapi.callback.LoginResult;
import com.junhai.sdk.iapi.callback.PayResult;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;

public interface ISDKInterfaces {
    void onCreate(Bundle bundle);

    void setAccountActionCallback(IAccountActionCallback callback);

    void init(Activity activity, ApiCallBack<InitResult> callBack);

    void login(ApiCallBack<LoginResult> callBack);

    void onLoginRsp(User user);

    void logout(ApiCallBack<LoginResult> callBack);

    void exit(ApiCallBack<ExitResult> callBack);

    void pay(PayInfo payInfo, ApiCallBack<PayResult> callBack);

    void uploadUserData(Bundle args);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void trackEvent(String event);

    void facebookInvite(String applinkUrl, String previewImageUrl);

    void facebookShare(String contentUrl, ApiCallBack<FacebookResult> callBack);

    void showFacebookSocialDialog(RoleInfo roleInfo, ApiCallBack<FacebookResult> callBack);

    void unlockAchievement(String achievementId);

    void showAchievements();

    int getUserType();

    void getSkuDetails(List<String> skuIds, ApiCallBack<Map<String, JSONObject>> callBack);
}
