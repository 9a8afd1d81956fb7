/*
 * Stand-in for Unity's player (the engine is not rebuilt here): a view made with the activity,
 * which becomes currentActivity, and UnitySendMessage, which logs each message under the tag "Unity".
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public static Activity currentActivity;

    public UnityPlayer(Activity activity) {
        super(activity);
        currentActivity = activity;
    }

    public static void UnitySendMessage(String objectName, String methodName, String message) {
        // Only logs; Unity calls the named GameObject's method.
        Log.i("Unity", objectName + "." + methodName + ": " + message);
    }
}
