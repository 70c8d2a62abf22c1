/*
 * Every answer is one string sent to a named method on a single Unity object, optionally packed as
 * a result and a code.
 */
package com.alvitia.qyj3d;

import com.unity3d.player.UnityPlayer;

/** Sends the SDK's answers to Unity. */
public class SdkUnityFunction {
    /** The Unity game object whose scripts receive every answer. */
    public static final String UNITY_GAME_OBJECT = "SdkManager";

    /**
     * method names the receiving script method, such as InitSdkCallBack; msg is its only argument.
     */
    public static void CBUnity(String method, String msg) {
        UnityPlayer.UnitySendMessage(UNITY_GAME_OBJECT, method, msg);
    }

    /** Joins a result and its code as "result|code", for Unity to split at the '|'. */
    public static String GenerateString(String result, String code) {
        return result + "|" + code;
    }
}
