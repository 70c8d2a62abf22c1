/*
 * Runs one session end to end with no assertions: launch, init, login, server verification, a
 * scene report and a purchase. Every log line is printed, so the SDK calls and the Unity messages
 * can be read in order.
 */
package com.alvitia.qyj3d;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alvitia.qyj3d.activity.UnityMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays Unity's part, and no more: Android launches UnityMainActivity, then the game's scripts call
 * its manager. The log shows what reached the SDK and what Unity received.
 * Run: mvn test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    @Test
    public void run() {
        // Sends Robolectric's captured log to standard output, which is the example's only output.
        ShadowLog.stream = System.out;
        UnityMainActivity activity = Robolectric.buildActivity(UnityMainActivity.class).setup().get();
        ISdkManager sdk = activity.sdkManager;

        sdk.initSdk(activity, activity);
        // Lets the queued init answer run; without it the calls below would not reach the SDK.
        shadowOf(Looper.getMainLooper()).idle();
        sdk.login(activity, activity, "");
        sdk.onLoginVerifyed(activity, "{\"uid\":\"10001\",\"username\":\"hero\",\"token\":\"t-1\"}");
        sdk.enterSceneLogNew(activity, activity,
                "{\"playerId\":\"r1\",\"playerName\":\"Hero\",\"playerLevel\":\"12\",\"serverId\":\"s1\"}");
        sdk.payNew(activity, activity, "{\"playerId\":\"r1\",\"playerName\":\"Hero\",\"playerLevel\":\"12\","
                + "\"serverId\":\"s1\",\"serverName\":\"Server 1\",\"postAmount\":\"99\",\"exchange\":\"1\","
                + "\"productId\":\"gems_60\",\"productName\":\"Gems x6\",\"productDesc\":\"60 gems\","
                + "\"custom\":\"abc\",\"orderId\":\"o-1\",\"payCallbackUrl\":\"https://game.example/pay\","
                + "\"productCount\":\"6\"}");
    }
}
