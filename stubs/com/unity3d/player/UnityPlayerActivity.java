// Stand-in for the Unity engine's player activity, which is not rebuilt here: it only passes its
// lifecycle on to Activity so that the game's activity can run.
package com.unity3d.player;

import android.app.Activity;

/**
 * Empty here, unlike Unity's, which creates and runs the player.
 */
public class UnityPlayerActivity extends Activity {
}
