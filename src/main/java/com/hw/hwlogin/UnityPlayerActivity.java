/*
 * Adds nothing past creation: after the base onCreate it fills the window with the player, and it
 * forwards no other lifecycle call to that player.
 */
package com.hw.hwlogin;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

/**
 * The activity that hosts the Unity player: it creates the player with this activity and shows
 * it as its content view.
 */
public class UnityPlayerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new UnityPlayer(this));
    }
}
