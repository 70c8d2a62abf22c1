/*
 * Bridges the Unity game to the Junhai SDK. Calls from the game arrive as JSON strings, which
 * GetJsonValue parses into SDK beans or Bundles. Those calls are posted to the main activity's UI
 * thread, where the SDK is invoked. SDK results come back as ApiCallBack status codes and are
 * forwarded to Unity by name through SdkUnityFunction.CBUnity. initSdk must run first: it stores
 * the activity that every runOnUiThread call and getGameChannelId use, and its success callback
 * sets isInited. isInited gates login, the Facebook, achievement, SKU and tracking calls, and
 * activity-result forwarding, while plain lifecycle events reach the SDK without that gate.
 */
package com.alvitia.qyj3d.sdk.tw;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;

import com.junhai.sdk.JunhaiSDK;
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
import com.junhai.sdk.utils.TimeUtil;
import com.alvitia.qyj3d.ISdkManager;
import com.alvitia.qyj3d.PublicTool;
import com.alvitia.qyj3d.SdkUnityFunction;
import com.alvitia.qyj3d.activity.UnityMainActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TwSdkManager implements ISdkManager {
    /**
     * Assigned only in initSdk. Every method that posts to the UI thread or reads the channel id
     * dereferences it, so those methods need initSdk to have run first.
     */
    private Activity mainActivity;
    /**
     * Never reassigned after construction; all SDK traffic from this class goes through this one
     * instance.
     */
    ISDKInterfaces junhaiSDK = JunhaiSDK.newInstance();
    /**
     * Set only by the init callback on status 100 and never cleared. It is volatile so that the
     * write, made on the thread running the callback, is seen by later callers on other threads
     * such as login.
     */
    volatile boolean isInited = false;

    /**
     * Reads a key as a string without throwing. A missing key or a JSONException gives "", and any
     * present value gives its toString, so the number 5 yields "5" and a JSON null arrives as
     * JSONObject.NULL and yields "null".
     */
    private String GetJsonValue(JSONObject json, String key)
    {
        try {
            if (json.has(key))
            {
                Object value=json.get(key);
                if(value!=null)
                {
                    return value.toString();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }


    @Override
    public void onCreate(Bundle bundle) {
        UnityMainActivity.log("TwSdkManager  onCreate" + bundle);
        // Forwards the saved-state bundle to the SDK; this path does not touch mainActivity, so it
        // can run before initSdk.
        junhaiSDK.onCreate(bundle);
    }

    @Override
    public void switchAccount(Activity activity, Context context) {

    }


    @Override
    public void initSdk(Activity activity, Context context) {
        // The activity is stored before anything is posted, because the UI-thread post below and
        // every later SDK method go through it.
        mainActivity = activity;
        // 初始化sdk
        junhaiSDK.setAccountActionCallback(new IAccountActionCallback() {
            @Override
            public void onAccountLogout() {
                // An account logout raised by the SDK itself reaches Unity the same way as an
                // explicit logout, as LogoutSdkCallBack.
                logoutSuccess();
            }
        });


        // init is posted to the UI thread, so initSdk returns before the init result arrives.
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Status 100 reports success and unlocks the isInited-gated calls, 101 reports
                // failure and leaves them locked, and any other code sends nothing to Unity.
                junhaiSDK.init(activity, new ApiCallBack<InitResult>() {
                    @Override
                    public void onFinished(int statusCode, InitResult data) {
                        UnityMainActivity.log("initSdk retCode = " + statusCode);
                        switch (statusCode) {
                            case 100://初始化成功
                                SdkUnityFunction.CBUnity("InitSdkCallBack","success");
                                isInited = true;
                                break;
                            case 101://初始化失败
                                SdkUnityFunction.CBUnity("InitSdkCallBack","failure");
                                break;
                        }

                    }
                });



            }});
    }


    @Override
    public void login(Activity activity, Context context, String msg) {
        // 登录
        if(junhaiSDK !=null && isInited) {
            UnityMainActivity.log("+++++++++++++++++++++++++++ login:");
            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only status 0 and 1 are handled; any other login code is logged and dropped.
                    junhaiSDK.login(new ApiCallBack<LoginResult>() {
                        @Override
                        public void onFinished(int statusCode, LoginResult data) {
                            UnityMainActivity.log("login retCode = " + statusCode + ", data = " + data);
                            switch (statusCode) {
                                case 0://登录成功
                                    // On success the account fields are packed into the JSON
                                    // handed to Unity as LoginSdkCallBack. If building it throws,
                                    // the exception is swallowed and Unity gets no login callback.
                                    Account account = data.getAccount();
                                    UnityMainActivity.log("account = " + account);
                                    try {
                                        String sdkJunhaiAppId = "";
                                        String channelId = getGameChannelId();
                                        // sdk_jh_app_id is picked by channel. GAME_CHANNEL_ID 2,
                                        // compared as text with case ignored, selects the first
                                        // id; every other value, including 0, selects the second.
                                        if (channelId.equalsIgnoreCase("2")) {
                                            sdkJunhaiAppId = "100000119";
                                        } else {
                                            sdkJunhaiAppId = "100000116";
                                        }

                                        JSONObject json = new JSONObject();
                                        json.put("uid", account.getUid());
                                        json.put("user_name", account.getUserName());
                                        json.put("sdk_authorize_code", account.getTempToken());
                                        json.put("others", account.getExtra());
                                        // sdk_time is taken when the login result is handled, not
                                        // when login was requested.
                                        json.put("sdk_time", TimeUtil.unixTime());
                                        json.put("sdk_jh_app_id", sdkJunhaiAppId);

                                        SdkUnityFunction.CBUnity("LoginSdkCallBack", json.toString());
                                    } catch (Exception e) {
                                    }
                                    break;
                                case 1://登录取消
                                    // A cancelled login is reported to Unity as a logout.
                                    logoutSuccess();
                                    break;
                            }
                        }
                    });
                }
            });
        }else{
            // When init has not succeeded, login only logs, and Unity receives no
            // LoginSdkCallBack.
            UnityMainActivity.log("+++++++++++++++++++++++++++ skipe login on SDK not inited");
        }
    }

    @Override
    public void onLoginVerifyed(Activity activity, final String msg) {
        UnityMainActivity.log("+++++++++++++++++++++++++++ onLoginVerifyed:"+msg);
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // msg must be a JSON object carrying uid, username and token. These fill the
                    // User handed to onLoginRsp, and a missing key becomes "". An unparsable msg
                    // is only printed, so the SDK is never told.
                    JSONObject json = new JSONObject(msg);
                    String userId = GetJsonValue(json, "uid");
                    String userName = GetJsonValue(json, "username");
                    String token = GetJsonValue(json, "token");
                    User user = new User();
                    user.setUid(userId);
                    user.setName(userName);
                    user.setSessionId(token);
                    junhaiSDK.onLoginRsp(user);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void showExitDialog(Context context) {
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only exit status 14 sends SdkEitSuccessCallBack to Unity; any other status sends
                // nothing.
                junhaiSDK.exit(new ApiCallBack<ExitResult>() {
                    @Override
                    public void onFinished(int statusCode, ExitResult data) {
                        UnityMainActivity.log("exit statusCode = " + statusCode);
                        if (statusCode == 14) {
                            SdkUnityFunction.CBUnity("SdkEitSuccessCallBack","");
                        }
                    }
                });
            }
        });
    }


    @Override
    public boolean hasExitDialog(Context context) {
        // Always true, advertising that showExitDialog is available on this channel.
        return true;
    }


    // 直接退出游戏
    @Override
    public void  exitGame() {
        // Sends the same callback as a confirmed SDK exit, without consulting the SDK.
        SdkUnityFunction.CBUnity("SdkEitSuccessCallBack","");
    }


    @Override
    public boolean hasChannelCenter(Context context) {
        return false;
    }


    @Override
    public void openChannelCenter(Context context) {

    }

    @Override
    public boolean hasSwitchAccount() {
        // No account switching or channel center is offered here; logout is, through logout().
        return false;
    }


    @Override
    public boolean hasLogout() {
        return true;
    }


    @Override
    public void logoutSuccess() {
        // The single place that sends LogoutSdkCallBack. It is reached from the SDK logout
        // listener set in initSdk, from a cancelled login, and from logout status 20.
        UnityMainActivity.log("注销账号成功!");
        SdkUnityFunction.CBUnity("LogoutSdkCallBack","");
    }


    @Override
    public String getChannelParameter1() {
        // Both channel parameters are empty strings for this channel.
        return "";
    }


    @Override
    public String getChannelParameter2() {
        return "";
    }


    @Override
    public void payNew(Activity activity, Context context, final String msg) {
        try {
            UnityMainActivity.log("payNew+++++0"+ msg);
            // Every field is read through GetJsonValue, so absent keys become "" and are passed on
            // as such, apart from the two integers parsed below.
            JSONObject json = new JSONObject(msg);
            String playerId = GetJsonValue(json, "playerId");
            String playerName = GetJsonValue(json, "playerName");
            String playerLevel = GetJsonValue(json, "playerLevel");
            String serverId = GetJsonValue(json, "serverId");
            String serverName = GetJsonValue(json, "serverName");
            String amountStr=GetJsonValue(json, "postAmount");
            String rate = GetJsonValue(json, "exchange");
            String productId = GetJsonValue(json, "productId");
            String productName = GetJsonValue(json, "productName");
            String productDesc= GetJsonValue(json, "productDesc");
            String signStr = GetJsonValue(json, "custom");
            String tradeSn = GetJsonValue(json, "orderId");
            // Appends the custom value as the extend query parameter, inserted as is:
            // payCallbackUrl "A" and custom "B" give "A?extend=B".
            String cpNotifyUrl = String.format("%s?extend=%s", GetJsonValue(json, "payCallbackUrl"), signStr);
            // productCount and postAmount are parsed as int. A missing or non-integer value throws
            // NumberFormatException, which the JSONException handler does not catch, so it
            // propagates to the caller before any SDK call.
            int count = Integer.parseInt(GetJsonValue(json, "productCount"));

            // Removes the count where it stands as a whole number. With count 6, "60 Gems x6"
            // becomes "60 Gems x".
            productName=productName.replaceAll("(?<!\\d)"+count+"(?!\\d)","");

            // Round-tripping through int normalises the amount text; for example, "0600" becomes
            // "600".
            int amount = Integer.parseInt(amountStr);


            PayInfo payInfo = new PayInfo();
            payInfo.setProductDescribe(productDesc);
            payInfo.setProductId(productId);
            // The same productId fills both product id fields.
            payInfo.setJunhaiProductId(productId);
            payInfo.setProductName(productName);
            payInfo.setOrderId(tradeSn);
            payInfo.setRate(rate);
            payInfo.setNotifyUrl(cpNotifyUrl);
            payInfo.setAmount(String.valueOf(amount));

            payInfo.setCount(String.valueOf(count));
            // Currency is fixed to USD whatever the input says.
            payInfo.setCurrencyCode("USD");

            // Role details travel on the PayInfo; unlike in showFacebookSocialDialog, the level is
            // set here.
            RoleInfo roleInfo = new RoleInfo();
            roleInfo.setRoleId(playerId);
            roleInfo.setRoleName(playerName);
            roleInfo.setRoleLevel(playerLevel);
            roleInfo.setServerId(serverId);
            roleInfo.setServerName(serverName);
            payInfo.setRoleInfo(roleInfo);


            // Dumps the PayInfo's declared fields for logging only; the map is not sent anywhere.
            UnityMainActivity.log("payNew+++++--:"+ new JSONObject(obj2Map(payInfo)).toString());

            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Pay status 200 reports "suc", while 201 and 202 report "err", each together
                    // with the code; other codes send nothing to Unity.
                    junhaiSDK.pay(payInfo, new ApiCallBack<PayResult>() {
                        @Override
                        public void onFinished(int statusCode, PayResult payResult) {
                            UnityMainActivity.log("startPay retCode = " + statusCode + ", data = " + payResult);

                            switch (statusCode) {
                                case 200://支付成功
                                    UnityMainActivity.log("支付成功,返回支付信息："+ payResult);
                                    SdkUnityFunction.CBUnity("SDKPayResultCallBack", SdkUnityFunction.GenerateString("suc", "" + statusCode));
                                    break;
                                case 201://支付取消
                                    UnityMainActivity.log("支付取消");
                                    SdkUnityFunction.CBUnity("SDKPayResultCallBack", SdkUnityFunction.GenerateString("err", "" + statusCode));
                                    break;
                                case 202://支付失败
                                    UnityMainActivity.log("支付失败, 失败原因："+ payResult);
                                    SdkUnityFunction.CBUnity("SDKPayResultCallBack", SdkUnityFunction.GenerateString("err", "" + statusCode));
                                    break;
                            }

                        }
                    });
                }
            });
            // Logged right after posting, before the payment result exists.
            UnityMainActivity.log("payNew+++++1"+msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 以小写字段名为键，收集对象所有非空字段的字符串值
    private static Map<String, String> obj2Map(Object obj) {
        Map<String, String> values = new HashMap<String, String>();
        // getDeclaredFields covers only the runtime class's own fields, not inherited ones. Keys
        // are lowercased, so orderId becomes orderid, and two fields differing only in case would
        // overwrite each other.
        Field[] fields = obj.getClass().getDeclaredFields();
        for (Field field : fields) {
            String name = field.getName().toLowerCase();
            Object val;
            try {
                boolean access = field.isAccessible();
                field.setAccessible(true);
                val = field.get(obj);
                if (val != null) {
                    values.put(name, val.toString());
                }
                // Restores the field's previous accessibility flag after reading it.
                field.setAccessible(access);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return values;
    }

    /**
     * Shared by the three role-log methods. Only playerId, playerName, playerLevel and serverId
     * are read, and the caller's action code is stored under action. The Bundle is built on the
     * calling thread and handed to uploadUserData on the UI thread.
     */
    private void uploadData(String msg,final int action) {
        try {

            UnityMainActivity.log("uploadData+++++"+action+":"+ msg);
            JSONObject json = new JSONObject(msg);
            String playerId = GetJsonValue(json, "playerId");
            String playerName = GetJsonValue(json, "playerName");
            String playerLevel = GetJsonValue(json, "playerLevel");
            String serverId = GetJsonValue(json, "serverId");
            final Bundle args = new Bundle();
            args.putString("role_id", playerId); //玩家角色 ID
            args.putString("role_name", playerName);//玩家角色名称
            args.putString("server_id", serverId);//玩家所在区服 ID
            args.putString("role_rank", playerLevel);//角色等级
            args.putInt("action", action);
            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    junhaiSDK.uploadUserData(args);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void createRoleLogNew(Activity activity, Context context, final String msg)
    {
        UnityMainActivity.log("createRoleLogNew+++++"+ msg);
        // Role creation uploads with action 9; level-up uses 11 and scene entry 8, which is the
        // only difference between the three methods.
        uploadData(msg,9);
    }

    @Override
    public void roleLvUpgradeLogNew(Activity activity, Context context, final String msg)
    {
        UnityMainActivity.log("roleLvUpgradeLogNew+++++"+ msg);
        uploadData(msg,11);
    }

    @Override
    public void enterSceneLogNew(Activity activity, Context context, final String msg)
    {
        UnityMainActivity.log("enterSceneLogNew+++++"+ msg);
        uploadData(msg,8);

    }

    @Override
    public String getGameChannelId() {
        // The channel id comes from the app meta-data key GAME_CHANNEL_ID, with 0 passed as the
        // fallback argument. It is returned as text, so 2 becomes "2" for the comparison in login.
        int channelId =  PublicTool.GetIntInAppMetaData(mainActivity,"GAME_CHANNEL_ID",0);
        UnityMainActivity.log("+++++++++++++++++++++++++++ getGameChannelId:"+channelId);
        return ""+channelId;
    }

    /**
     * LifeCycle 生命周期回调 *
     */
    @Override
    public void onStart() {
        // Lifecycle forwarding here and in onStop, onResume, onPause and onDestroy is not gated on
        // isInited, unlike onActivityResult and onRequestPermissionsResult.
        if (junhaiSDK != null) {
            junhaiSDK.onStart();
        }

    }


    @Override
    public void onRestart() {

    }

    @Override
    public void onStop() {
        if (junhaiSDK != null) {
            junhaiSDK.onStop();
        }

    }

    @Override
    public void onDestroy() {
        if (junhaiSDK != null) {
            junhaiSDK.onDestroy();
        }
    }

    @Override
    public void logout(Activity activity, Context context) {
        // Only logout status 20 triggers logoutSuccess; other statuses send nothing to Unity.
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                junhaiSDK.logout(new ApiCallBack<LoginResult>() {
                    @Override
                    public void onFinished(int statusCode, LoginResult data) {
                        if (statusCode == 20) {
                            logoutSuccess();
                        }
                    }
                });
            }
        });

    }


    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onResume() {
        if (junhaiSDK != null) {
            junhaiSDK.onResume();
        }
    }

    @Override
    public void onPause() {
        if (junhaiSDK != null ) {
            junhaiSDK.onPause();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)  {
        // Activity results and permission results reach the SDK only after init has succeeded;
        // earlier ones are dropped.
        if(junhaiSDK !=null  && isInited) {
            junhaiSDK.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        //6.0以上动态申请权限的回调方法
        if(junhaiSDK !=null && isInited) {
            junhaiSDK.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams params) {

    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }



    @Override
    public void trackEvent(final String msg) {
        UnityMainActivity.log("+++++trackEvent:"+msg);
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The isInited check runs when the posted runnable executes on the UI thread, not
                // when trackEvent is called; the same holds for the Facebook, achievement and SKU
                // calls below.
                if (junhaiSDK != null && isInited) {
                    junhaiSDK.trackEvent(msg);
                }
            }
        });
    }


    @Override
    public void facebookInvite(final String msg) {
        UnityMainActivity.log("+++++facebookInvite:"+msg);
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A malformed msg is silently ignored here and in the other Facebook calls, with
                // nothing sent to Unity.
                if (junhaiSDK != null && isInited) {
                    try {
                        JSONObject json = new JSONObject(msg);
                        String applinkUrl = GetJsonValue(json, "applinkUrl");
                        String previewImageUrl = GetJsonValue(json, "previewImageUrl");
                        junhaiSDK.facebookInvite(applinkUrl,previewImageUrl);
                    } catch (JSONException e) {
                    }
                }
            }
        });
    }

    @Override
    public void facebookShare(final String msg) {
        UnityMainActivity.log("+++++facebookShare:"+msg);
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (junhaiSDK != null && isInited) {
                    try {
                        JSONObject json = new JSONObject(msg);
                        String contentUrl = GetJsonValue(json, "contentUrl");
                        // Share status 300, 301 and 302 map to success, cancel and fail, each with
                        // the code; other codes send nothing.
                        junhaiSDK.facebookShare(contentUrl,new ApiCallBack<FacebookResult>() {
                            @Override
                            public void onFinished(int statusCode, FacebookResult facebookResult) {
                                UnityMainActivity.log("+++++facebookShare  retCode = " + statusCode + ", data = " + facebookResult);
                                switch (statusCode) {
                                    case 300://分享成功
                                        SdkUnityFunction.CBUnity("SDKFaceBookShareResultCallBack", SdkUnityFunction.GenerateString("success", "" + statusCode));
                                        break;
                                    case 301://分享取消
                                        SdkUnityFunction.CBUnity("SDKFaceBookShareResultCallBack", SdkUnityFunction.GenerateString("cancel", "" + statusCode));
                                        break;
                                    case 302://分享失败
                                        SdkUnityFunction.CBUnity("SDKFaceBookShareResultCallBack", SdkUnityFunction.GenerateString("fail", "" + statusCode));
                                        break;
                                }

                            }
                        });
                    } catch (JSONException e) {
                    }
                }
            }
        });
    }

    @Override
    public void showFacebookSocialDialog(final String msg) {
        UnityMainActivity.log("+++++showFacebookSocialDialog:"+msg);
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (junhaiSDK != null && isInited) {
                    try {
                        JSONObject json = new JSONObject(msg);
                        String playerId = GetJsonValue(json, "playerId");
                        String playerName = GetJsonValue(json, "playerName");
                        String serverId = GetJsonValue(json, "serverId");
                        String serverName = GetJsonValue(json, "serverName");
                        // playerLevel is not set on the role.
                        RoleInfo roleInfo = new RoleInfo();
                        roleInfo.setRoleId(playerId);
                        roleInfo.setRoleName(playerName);
                        roleInfo.setServerId(serverId);
                        roleInfo.setServerName(serverName);
                        // The role is passed with a null second argument.
                        junhaiSDK.showFacebookSocialDialog(roleInfo,null);
                    } catch (JSONException e) {
                    }
                }
            }
        });
    }


    @Override
    public void unlockGoogleAchievement(final String achievementId) {
        UnityMainActivity.log("+++++unlockGoogleAchievement:"+achievementId);
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (junhaiSDK != null && isInited) {
                    junhaiSDK.unlockAchievement(achievementId);
                }
            }
        });
    }

    @Override
    public void showGoogleAchievements() {
        UnityMainActivity.log("+++++showGoogleAchievements:");
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (junhaiSDK != null && isInited) {
                    junhaiSDK.showAchievements();
                }
            }
        });
    }


    @Override
    public int getUserType() {
        UnityMainActivity.log("+++++getUserType:");
        // Before init succeeds this returns 0 without asking the SDK.
        if (junhaiSDK != null && isInited) {
            return junhaiSDK.getUserType();
        }
        return 0;
    }



    @Override
    public String getSkuDetails(final String msg) {
        UnityMainActivity.log("++++++++++++++++++++getSkuDetails:"+msg);

        // 结果通过 GetSkuDetailsResultCallBack 异步回传，这里始终返回空串
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (junhaiSDK != null && isInited) {
                    try {
                        JSONObject json = new JSONObject(msg);
                        ArrayList<String> skuIds = new ArrayList<String>();
                        System.out.println(json);
                        // Reads pid1 through pidN, where N is the number of keys in msg, so
                        // {"pid1":"a","pid2":"b"} yields [a, b]. A missing pidK adds "" to the
                        // list.
                        for(int i=1;i<=json.length();i++){
                            String skuId = GetJsonValue(json, "pid"+i);
                            skuIds.add(skuId);
                        }
                        junhaiSDK.getSkuDetails(skuIds, new ApiCallBack<Map<String, JSONObject>>() {
                            @Override
                            public void onFinished(int statusCode, Map<String, JSONObject> skuDetail) {
                                // statusCode is not consulted here. A non-empty map is sent to
                                // Unity as one JSON object keyed by product id. A null or empty
                                // map sends the literal text getSkuDetails fail on the same
                                // callback.
                                if (skuDetail != null&&!skuDetail.isEmpty()) {
                                    UnityMainActivity.log("getSkuDetails == " + skuDetail.toString());
                                    for (Map.Entry<String, JSONObject> entry : skuDetail.entrySet()) {
                                        UnityMainActivity.log("商品id == " + entry.getKey());
                                        UnityMainActivity.log("档位货币展示 == " + entry.getValue().optString("price"));
                                    }

                                    SdkUnityFunction.CBUnity("GetSkuDetailsResultCallBack",new JSONObject(skuDetail).toString());

                                } else
                                {
                                    UnityMainActivity.log("getSkuDetails == empty");
                                    SdkUnityFunction.CBUnity("GetSkuDetailsResultCallBack","getSkuDetails fail");
                                }
                            }
                        });
                    } catch (JSONException e) {
                    }
                }
            }
        });
        return "";
    }
}
