/*
 * Specifies MainActivity's Huawei flow through the messages it sends Unity, read back from the log
 * of the stub UnityPlayer. It covers init and its single update check, the buoy around pause and
 * resume, and login by the sign-in page and then silently. It also covers how faulty page answers
 * and a failed init end, and a player request made before init. The stubs keep the device's HMS
 * state in statics, so each test resets them and then launches a fresh activity. The expected
 * lists are ordered and hold only because every stub task completes inside the call.
 */
package com.hw.hwlogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.unity3d.player.UnityPlayer;

import common.SignInCenter;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * A page answer with status 0 and the account Ann / p-42; the stub AccountAuthResult also
     * signs this account in on the device when it parses it.
     */
    private static final String SIGNED_IN = "{\"status\":{\"statusCode\":0},\"account\":{\"displayName\":\"Ann\",\"openId\":\"p-42\"}}";

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /**
     * The stubs' statics outlive a test, so they are cleared before the launch; otherwise a
     * sign-in or init left by one test would make the next start signed in or initialised.
     */
    @Before
    public void freshDevice() {
        JosApps.initialised = false;
        JosAppsClient.initFailure = 0;
        AccountAuthManager.signedIn = null;
        AppUpdateClient.newerVersion = null;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /** What Unity received, each as "<type>_<text>"; the target is checked where it matters. */
    private static List<String> unityMessages() {
        // Drops everything through the first ': ', so GameManager.HWServiceCallBack: 10000_check
        // update failed becomes 10000_check update failed.
        return ShadowLog.getLogsForTag("Unity").stream()
                .map(log -> log.msg.substring(log.msg.indexOf(": ") + 2)).collect(Collectors.toList());
    }

    private static Intent pageAnswer(String json) {
        return new Intent().putExtra("HUAWEIID_SIGNIN_RESULT", json);
    }

    private ShadowActivity.IntentForResult signInPage() {
        // The next activity started for a result, which is the sign-in page; null if none was
        // started.
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void launchMakesTheActivityCurrentAndShowsTheBuoyOnlyAfterInit() {
        assertSame(activity, UnityPlayer.currentActivity);
        assertSame(activity, MainActivity.invokeSingleTon);
        assertTrue(ShadowLog.getLogsForTag("BuoyClient").isEmpty());

        activity.HWLoginInit("GameManager");
        // Launch logged no buoy call, so the first show comes from init itself, and pause then
        // resume add the hide and the second show.
        controller.pause().resume();

        assertEquals(List.of("showFloatWindow", "hideFloatWindow", "showFloatWindow"),
                ShadowLog.getLogsForTag("BuoyClient").stream().map(log -> log.msg).collect(Collectors.toList()));
    }

    @Test
    public void initChecksForAnUpdateOnce() {
        activity.HWLoginInit("GameManager");
        // The second init is expected to add no message, so the update check runs only on the
        // first.
        activity.HWLoginInit("GameManager");

        // With newerVersion null the stub store reports no update, which the activity sends as
        // check update failed. Across these tests 10000 marks progress, 10003 failures and 10002
        // the player id.
        assertEquals(List.of("10000_check update failed"), unityMessages());
        // The full log line also pins the target: the object given to init and the method
        // HWServiceCallBack.
        assertEquals("GameManager.HWServiceCallBack: 10000_check update failed", ShadowLog.getLogsForTag("Unity").get(0).msg);
    }

    @Test
    public void aNewerVersionShowsTheUpdateDialog() {
        // Any non-null ApkUpgradeInfo counts as a newer version, so the check succeeds and the
        // dialog's single log line appears.
        AppUpdateClient.newerVersion = new ApkUpgradeInfo();
        activity.HWLoginInit("GameManager");

        assertEquals(List.of("10000_check update success"), unityMessages());
        assertEquals(1, ShadowLog.getLogsForTag("AppUpdateClient").size());
    }

    @Test
    public void loginGoesThroughTheSignInPageThenSilently() {
        activity.HWLoginInit("GameManager");
        activity.HWLogin();
        ShadowActivity.IntentForResult page = signInPage();
        // 3000 is the request code the page must be started with; onActivityResult reports any
        // other code as unknown.
        assertEquals(3000, page.requestCode);
        shadowOf(activity).receiveResult(page.intent, Activity.RESULT_OK, pageAnswer(SIGNED_IN));

        List<String> messages = unityMessages();
        // Nobody is signed in yet, so silent sign-in fails with 2002 and the login falls back to
        // the page, whose answer then signs Ann in.
        assertEquals(List.of("10000_check update failed", "10000_request Login",
                "10000_begin login and current hasInit=true", "10000_signIn failed:2002",
                "10000_start getSignInIntent", "10000_Sign in success."), messages.subList(0, 6));
        // Only the start of the player's details is compared, name first and then id; 10002
        // carries the id alone.
        assertTrue(messages.get(7).startsWith("10000_display:Ann\nplayerId:p-42\n"));
        assertEquals("10002_p-42", messages.get(8));
        assertEquals("p-42", SignInCenter.get().getAuthAccount().getOpenId());

        // Ann is now signed in on the device, so silent sign-in succeeds, no page opens and the
        // player details follow at once.
        activity.HWLogin();
        assertEquals(List.of("10000_request Login", "10000_begin login and current hasInit=true",
                "10000_signIn success", "10000_display:Ann"), unityMessages().subList(9, 13));
        assertEquals("10002_p-42", unityMessages().get(14));
    }

    @Test
    public void loginBeforeInitWaitsForInitThenGoesOn() {
        // Before init the activity reports that it is initialising, runs init itself and then goes
        // on to the page.
        activity.HWLogin();

        assertEquals("10000_Initing... wait a moment", unityMessages().get(1));
        assertEquals(3000, signInPage().requestCode);
    }

    @Test
    public void aFailedInitFailsTheLoginThatWaitsForIt() {
        // A nonzero initFailure makes the stub init fail with that code. The waiting login then
        // fails with 10003 and the exception's text, status 907135000.
        JosAppsClient.initFailure = 907135000;
        activity.HWLogin();

        // The update check still runs after the failed init, as its message comes last.
        assertEquals(List.of("10000_request Login", "10000_Initing... wait a moment",
                "10003_init failed: status 907135000", "10000_check update failed"), unityMessages());
    }

    @Test
    public void everyFaultyPageAnswerFailsTheLogin() {
        activity.HWLoginInit("GameManager");
        activity.HWLogin();
        Intent page = signInPage().intent;
        // Four faulty answers, each expected to give its own failure: no Intent, an Intent without
        // the result extra, text that is not JSON, and JSON whose statusCode 2012 is not 0.
        Intent[] answers = {null, new Intent(), pageAnswer("not json"),
                pageAnswer("{\"status\":{\"statusCode\":2012}}")};
        for (Intent answer : answers) {
            shadowOf(activity).receiveResult(page, Activity.RESULT_OK, answer);
        }
        // A request code other than 3000 is reported rather than treated as a sign-in result.
        activity.onActivityResult(1, Activity.RESULT_OK, null);

        // subList(5, 10) skips the first five messages: the update check, request Login, begin
        // login, the 2002 failure and start getSignInIntent.
        assertEquals(List.of("10003_signIn inetnt is null", "10003_SignIn result is empty",
                "10003_Sign in failed: Failed to convert json from signInResult.", "10003_Sign in failed: 2012",
                "10000_unknown requestCode in onActivityResult"), unityMessages().subList(5, 10));
    }

    @Test
    public void playerBeforeInitRunsInitAgain() {
        // Before init the stub fails the player request with 7018; the activity sends that code
        // and runs init again, which sets JosApps.initialised.
        activity.getCurrentPlayer();

        assertEquals(List.of("10000_rtnCode:7018", "10000_check update failed"), unityMessages());
        assertTrue(JosApps.initialised);
    }
}
