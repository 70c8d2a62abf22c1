/*
 * Launches UnityMainActivity under Robolectric and drives its manager as Unity's scripts would.
 * Each test then checks two logs: what JunhaiSDK recorded under its tag, and what UnityPlayer
 * recorded as messages to the SdkManager object. JunhaiSDK's static paid flag and store map steer
 * its answers, so they are reset before each test. Most tests call init first, because the SDK's
 * init answer is posted to the main looper and only idling that looper lets later calls through.
 */
package com.alvitia.qyj3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.alvitia.qyj3d.activity.UnityMainActivity;
import com.alvitia.qyj3d.sdk.tw.TwSdkApplication;
import com.junhai.sdk.JunhaiSDK;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Each job from UnityMainActivity as Android launches it, through the manager that Unity's scripts read. */
@RunWith(RobolectricTestRunner.class)
public class UnityBridgeTest {
    /**
     * Role JSON as Unity sends it; the role reports turn playerId, playerName, playerLevel and
     * serverId into role_id, role_name, role_rank and server_id.
     */
    private static final String ROLE =
            "{\"playerId\":\"r1\",\"playerName\":\"Hero\",\"playerLevel\":\"12\",\"serverId\":\"s1\",\"serverName\":\"S 1\"}";

    private ActivityController<UnityMainActivity> controller;
    private UnityMainActivity activity;
    private ISdkManager sdk;

    @Before
    public void launch() {
        // Both are static, so a previous test's paid flag or stored products would otherwise leak
        // into this one.
        JunhaiSDK.paid = false;
        JunhaiSDK.store.clear();
        // setup runs create, start, resume and visible, so the SDK has logged onCreate, onStart
        // and onResume before any test body runs.
        controller = Robolectric.buildActivity(UnityMainActivity.class).setup();
        activity = controller.get();
        sdk = activity.sdkManager;
    }

    /** Calls initSdk as Unity's scripts do; the SDK's answer arrives when the main thread runs it. */
    private void init() {
        sdk.initSdk(activity, activity);
        // Without this the posted init answer never runs, and the manager would not pass any later
        // call on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What reached the SDK, a line a call. */
    private static String sdkLog() {
        StringBuilder all = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(JunhaiSDK.TAG)) {
            all.append(item.msg).append('\n');
        }
        return all.toString();
    }

    /** The last message that Unity received for method, or null. */
    private static String unity(String method) {
        // Keeps the last line of the form SdkManager.method(msg), so a repeated callback yields
        // its newest argument. For example, SdkManager.InitSdkCallBack(success) gives success, the
        // text between the prefix and the final parenthesis.
        String found = null;
        String prefix = SdkUnityFunction.UNITY_GAME_OBJECT + "." + method + "(";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG)) {
            if (item.msg.startsWith(prefix)) {
                found = item.msg.substring(prefix.length(), item.msg.length() - 1);
            }
        }
        return found;
    }

    private void setChannel(int channelId) {
        Bundle metaData = new Bundle();
        metaData.putInt("GAME_CHANNEL_ID", channelId);
        // Replaces the meta-data that the package manager hands back, so only reads of
        // GAME_CHANNEL_ID made after this call see channelId.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData = metaData;
    }

    /**
     * Count and amount stay text so that tests can feed values that do not parse.
     */
    private static String order(String count, String amount) {
        return "{\"playerId\":\"r1\",\"playerName\":\"Hero\",\"playerLevel\":\"12\",\"serverId\":\"s1\","
                + "\"serverName\":\"S 1\",\"postAmount\":\"" + amount + "\",\"exchange\":\"1\","
                + "\"productId\":\"gems\",\"productName\":\"Gems x6\",\"productDesc\":\"d\",\"custom\":\"abc\","
                + "\"orderId\":\"o-1\",\"payCallbackUrl\":\"https://pay.test/cb\",\"productCount\":\"" + count + "\"}";
    }

    @Test
    public void startCreatesApplicationAndOneManagerThatGetsOnCreate() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof TwSdkApplication);
        assertTrue(sdkLog().startsWith("onCreate null\n"));
        // A pause and a resume must keep the same manager rather than make a new one.
        controller.pause().resume();
        assertSame(sdk, activity.sdkManager);
    }

    @Test
    public void lifecycleReachesSdkAtOnceButResultsOnlyAfterInit() {
        Intent request = new Intent("pick");
        activity.startActivityForResult(request, 7);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
        activity.onRequestPermissionsResult(3, new String[] {"p"}, new int[] {0});
        // initSdk has been called but its answer is still queued, so permission result 4 is not
        // passed on either.
        sdk.initSdk(activity, activity);
        activity.onRequestPermissionsResult(4, new String[] {"p"}, new int[] {0});
        assertFalse(sdkLog().contains("onActivityResult") || sdkLog().contains("onRequestPermissionsResult"));

        // Once the init answer runs, result 7 and permission 5 pass through, and the log shows
        // nothing from earlier between onResume and them.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
        activity.onRequestPermissionsResult(5, new String[] {"p"}, new int[] {0});
        controller.pause().stop().destroy();
        assertTrue(sdkLog().endsWith("onStart\nonResume\nonActivityResult 7 -1 null\n"
                + "onRequestPermissionsResult 5 [p] [0]\nonPause\nonStop\nonDestroy\n"));
    }

    @Test
    public void initAnswersSuccess() {
        init();
        assertEquals("success", unity("InitSdkCallBack"));
    }

    @Test
    public void loginSendsAccountWithAppIdOfChannel() throws Exception {
        sdk.login(activity, activity, "");
        assertNull(unity("LoginSdkCallBack"));

        init();
        sdk.login(activity, activity, "");
        JSONObject json = new JSONObject(unity("LoginSdkCallBack"));
        // Channel 0, the default when the manifest has no GAME_CHANNEL_ID, gives app id 100000116;
        // after setChannel(2) the app id becomes 100000119.
        assertEquals("100000116", json.getString("sdk_jh_app_id"));
        assertFalse(json.getString("uid").isEmpty());
        assertFalse(json.getString("user_name").isEmpty());
        assertFalse(json.getString("sdk_authorize_code").isEmpty());
        assertEquals("", json.getString("others"));
        // sdk_time is in seconds since the epoch, checked to within five seconds of now.
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - json.getLong("sdk_time")) < 5);

        setChannel(2);
        sdk.login(activity, activity, "");
        JSONObject second = new JSONObject(unity("LoginSdkCallBack"));
        assertEquals("100000119", second.getString("sdk_jh_app_id"));
        assertFalse(second.getString("uid").equals(json.getString("uid")));
    }

    @Test
    public void gameChannelIdComesFromManifestOrZero() {
        init();
        assertEquals("0", sdk.getGameChannelId());
        setChannel(5);
        assertEquals("5", sdk.getGameChannelId());
    }

    @Test
    public void loginVerifiedHandsSdkTheUser() {
        init();
        sdk.onLoginVerifyed(activity, "{\"uid\":\"u1\",\"username\":\"n1\"}");
        // Text that is not JSON never reaches the SDK, so the log still ends with the first user,
        // whose username has become name.
        sdk.onLoginVerifyed(activity, "not json");
        assertTrue(sdkLog().endsWith("onLoginRsp User{uid=u1, name=n1, sessionId=}\n"));
    }

    @Test
    public void payHandsSdkTheOrderAndUnityTheStoreAnswer() {
        init();
        // Trace: count 6 and amount "0099" become count=6 and amount=99, and productName "Gems x6"
        // loses its trailing 6. junhaiProductId copies productId, exchange becomes rate, currency
        // is USD, and custom abc is added to the callback URL as ?extend=abc.
        sdk.payNew(activity, activity, order("6", "0099"));
        assertTrue(sdkLog().endsWith("pay PayInfo{productId=gems, junhaiProductId=gems, productName=Gems x, "
                + "productDescribe=d, orderId=o-1, amount=99, count=6, rate=1, currencyCode=USD, "
                + "notifyUrl=https://pay.test/cb?extend=abc, roleInfo=RoleInfo{roleId=r1, roleName=Hero, "
                + "roleLevel=12, serverId=s1, serverName=S 1}}\n"));
        // paid is false, so JunhaiSDK answers 202 and Unity gets err|202; with 200 below, Unity
        // gets suc|200.
        assertEquals("err|202", unity("SDKPayResultCallBack"));
        sdk.payNew(activity, activity, order("1", "99").replace("Gems x6", "100 Gems x1"));
        // Only the trailing 1 goes; the leading 100 stays.
        assertTrue(sdkLog().contains("productName=100 Gems x, "));

        JunhaiSDK.paid = true;
        sdk.payNew(activity, activity, order("6", "99"));
        assertEquals("suc|200", unity("SDKPayResultCallBack"));
    }

    @Test
    public void payWithNonIntegerCountOrAmountThrows() {
        init();
        // The parse error reaches the caller before pay is called on the SDK.
        assertThrows(NumberFormatException.class, () -> sdk.payNew(activity, activity, order("x", "99")));
        assertThrows(NumberFormatException.class, () -> sdk.payNew(activity, activity, order("6", "4.99")));
        assertFalse(sdkLog().contains("pay "));
    }

    @Test
    public void roleReportsCarryTheirAction() {
        init();
        sdk.createRoleLogNew(activity, activity, ROLE);
        sdk.roleLvUpgradeLogNew(activity, activity, ROLE);
        sdk.enterSceneLogNew(activity, activity, ROLE);
        String role = "server_id=s1, role_name=Hero, role_rank=12, role_id=r1}]\n";
        // Create, level-up and enter-scene send actions 9, 11 and 8 in that order, each with the
        // same role fields.
        assertTrue(sdkLog().endsWith("uploadUserData Bundle[{action=9, " + role + "uploadUserData Bundle[{action=11, "
                + role + "uploadUserData Bundle[{action=8, " + role));
    }

    @Test
    public void logoutAndExitAnswerUnity() {
        init();
        assertTrue(sdk.hasLogout());
        sdk.logout(activity, activity);
        assertEquals("", unity("LogoutSdkCallBack"));

        assertTrue(sdk.hasExitDialog(activity));
        sdk.showExitDialog(activity);
        assertEquals("", unity("SdkEitSuccessCallBack"));
        sdk.exitGame();
        // Both the exit dialog and exitGame answer on SdkEitSuccessCallBack, so two such messages
        // are expected.
        assertEquals(2, ShadowLog.getLogsForTag(UnityPlayer.TAG).stream()
                .filter(item -> item.msg.contains("SdkEitSuccessCallBack")).count());
    }

    @Test
    public void featuresReachSdkOnlyAfterInit() {
        sdk.initSdk(activity, activity);
        sdk.trackEvent("e0");
        sdk.unlockGoogleAchievement("a0");
        sdk.showGoogleAchievements();
        sdk.facebookInvite("{}");
        // Before the queued init answer runs, none of these four calls reaches the SDK; only the
        // lifecycle lines are there.
        assertEquals("onCreate null\nonStart\nonResume\n", sdkLog());

        shadowOf(Looper.getMainLooper()).idle();
        sdk.trackEvent("e1");
        sdk.unlockGoogleAchievement("a1");
        sdk.showGoogleAchievements();
        assertTrue(sdkLog().endsWith("trackEvent e1\nunlockAchievement a1\nshowAchievements\n"));
    }

    @Test
    public void facebookCallsHandSdkTheirJson() {
        init();
        sdk.facebookShare("{\"contentUrl\":\"https://game.test\"}");
        assertEquals("success|300", unity("SDKFaceBookShareResultCallBack"));
        sdk.facebookInvite("{\"applinkUrl\":\"l\",\"previewImageUrl\":\"i\"}");
        sdk.showFacebookSocialDialog(ROLE);
        sdk.facebookShare("bad");
        sdk.facebookInvite("bad");
        sdk.showFacebookSocialDialog("bad");
        // The social dialog copies no level into RoleInfo, and the three calls with bad JSON log
        // nothing.
        assertTrue(sdkLog().endsWith("facebookShare https://game.test\nfacebookInvite l i\nshowFacebookSocialDialog "
                + "RoleInfo{roleId=r1, roleName=Hero, roleLevel=null, serverId=s1, serverName=S 1}\n"));
    }

    @Test
    public void userTypeIsSdkAnswerAfterInit() {
        sdk.login(activity, activity, "");
        // Before init the login does not reach the SDK, so no account exists and the type is 0.
        assertEquals(0, sdk.getUserType());
        init();
        sdk.login(activity, activity, "");
        assertEquals(1, sdk.getUserType());
    }

    @Test
    public void skuDetailsSendsPricesOfKnownIdsOrFail() throws Exception {
        init();
        sdk.getSkuDetails("{\"pid1\":\"gems\"}");
        // No requested id is in the store, so Unity gets the text "getSkuDetails fail" instead of
        // JSON.
        assertEquals("getSkuDetails fail", unity("GetSkuDetailsResultCallBack"));

        JunhaiSDK.store.put("gems", new JSONObject().put("price", "$0.99"));
        // Only gems is found, so the JSON sent to Unity has one key.
        assertEquals("", sdk.getSkuDetails("{\"pid1\":\"gems\",\"pid2\":\"other\"}"));
        JSONObject details = new JSONObject(unity("GetSkuDetailsResultCallBack"));
        assertEquals("$0.99", details.getJSONObject("gems").getString("price"));
        assertEquals(1, details.length());
    }

    @Test
    public void channelHasNoCenterNorSwitchNorParameters() {
        assertFalse(sdk.hasChannelCenter(activity));
        assertFalse(sdk.hasSwitchAccount());
        assertEquals("", sdk.getChannelParameter1());
        assertEquals("", sdk.getChannelParameter2());
    }
}
