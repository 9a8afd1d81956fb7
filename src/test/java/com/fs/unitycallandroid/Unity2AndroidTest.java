/*
 * Tests the Unity2Android bridge against a MainActivity that Robolectric launches before each
 * test. It covers the channel name, the QQ group link the bridge starts, the toast shown when no
 * app takes that link, and a message passed on to Unity. Each test makes a new bridge. The
 * null-activity test shows that the bridge works through UnityPlayer.currentActivity.
 */
package com.fs.unitycallandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.hw.hwlogin.MainActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Unity2AndroidTest {
    private MainActivity activity;

    @Before
    public void launch() {
        // setup() runs create, start and resume, and the launch makes this activity
        // UnityPlayer.currentActivity for the bridge; relaunching here also restores that static
        // after the test that clears it.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void channelIsTheManifestsChannel() {
        assertEquals("HYKB", new Unity2Android().getChannelName());
    }

    @Test
    public void channelIsNullWithoutAnActivity() {
        // Clearing the static leaves the bridge no activity, and it is expected to answer null
        // rather than throw.
        UnityPlayer.currentActivity = null;
        assertNull(new Unity2Android().getChannelName());
    }

    @Test
    public void joinQQGroupStartsTheQQLink() {
        assertTrue(new Unity2Android().joinQQGroup("abc"));
        String link = shadowOf(activity).getNextStartedActivity().getDataString();
        // The group key comes last in the link, URL-encoded: k=abc arrives as k%3Dabc, since = is
        // encoded as %3D.
        assertTrue(link.startsWith("mqqopensdkapi://bizAgent/qm/qr?url=") && link.endsWith("k%3Dabc"));
    }

    @Test
    public void joinQQGroupWithoutQQShowsTheToast() {
        // With checkActivities(true), Robolectric throws on startActivity when no registered
        // activity resolves the intent, as on a phone without QQ; the bridge must then return
        // false and show its toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertFalse(new Unity2Android().joinQQGroup("abc"));
        assertEquals("未安装手Q或安装的版本不支持", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void callUnitySendsTheMessage() {
        assertTrue(new Unity2Android().callUnity("GameManager", "OnChannel", "HYKB"));
        // The stub UnityPlayer logs each send as object.method: message under the tag Unity, so
        // the first entry is exactly this call.
        assertEquals("GameManager.OnChannel: HYKB", ShadowLog.getLogsForTag("Unity").get(0).msg);
    }
}
