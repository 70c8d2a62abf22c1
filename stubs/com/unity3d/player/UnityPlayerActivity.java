// Stand-in for the Unity engine's activity, which the engine itself provides: a plain Activity.
package com.unity3d.player;

import android.app.Activity;

/**
 * Empty body: unlike Unity's activity, it creates no player view and starts no engine.
 */
public class UnityPlayerActivity extends Activity {
}
