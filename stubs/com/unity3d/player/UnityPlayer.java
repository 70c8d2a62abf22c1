// Stand-in for the Unity engine's player: messages to the game's scripts are written to the log.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static final String TAG = "Unity";

    public static void UnitySendMessage(String gameObject, String method, String message) {
        // Unity would call the named method on that GameObject; here nothing reaches game scripts.
        Log.i(TAG, gameObject + "." + method + "(" + message + ")");
    }
}
