/*
 * Prints what happens rather than asserting it: one init with the chosen Unity object, one login,
 * and an answer built from the properties if the page opened. It then prints the bridge's channel
 * and QQ results. Unlike MainActivityTest, it does not reset the stubs' statics first.
 */
package com.hw.hwlogin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.fs.unitycallandroid.Unity2Android;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: plays the hosts around MainActivity. Android launches it (Robolectric), Unity's C#
 * calls it, the HMS sign-in page answers for the account given, and every message Unity receives
 * is printed. Input: -Dunity.object, -Daccount.name, -Daccount.id, -Dqq.key.
 */
@RunWith(RobolectricTestRunner.class)
public class HWLoginExample {
    @Test
    public void run() throws Exception {
        // Each Unity message is a log entry of the stub UnityPlayer, so streaming the log to
        // standard output prints the messages as they are sent.
        ShadowLog.stream = System.out;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        activity.HWLoginInit(System.getProperty("unity.object", "GameManager"));
        activity.HWLogin();
        // This is null when the login ended without opening the page, as a silent sign-in does for
        // an account already signed in; no answer is then fed.
        ShadowActivity.IntentForResult page = shadowOf(activity).getNextStartedActivityForResult();
        if (page != null) {
            JSONObject account = new JSONObject()
                    .put("displayName", System.getProperty("account.name", "Ann"))
                    .put("openId", System.getProperty("account.id", "p-42"));
            // Status code 0 is the success case, which the tests expect to end in Sign in success
            // and the player's id sent to Unity.
            String answer = new JSONObject().put("status", new JSONObject().put("statusCode", 0))
                    .put("account", account).toString();
            // Delivers the answer to onActivityResult with the page's own request code, under the
            // extra key the activity reads the JSON from.
            shadowOf(activity).receiveResult(page.intent, Activity.RESULT_OK,
                    new Intent().putExtra("HUAWEIID_SIGNIN_RESULT", answer));
        }

        // The new bridge reaches the launched activity through UnityPlayer.currentActivity, which
        // was set when the activity was created.
        Unity2Android unity2Android = new Unity2Android();
        System.out.println("getChannelName: " + unity2Android.getChannelName());
        System.out.println("joinQQGroup: " + unity2Android.joinQQGroup(System.getProperty("qq.key", "abc")));
    }
}
