package com.game.demolitionderby;

import com.unity3d.player.UnityPlayerActivity;

/**
 * The game's launcher activity. AppName is the game's name, the title of each reminder.
 */
public class MainActivity extends UnityPlayerActivity {
    public static String AppName = "Demolition";
}
