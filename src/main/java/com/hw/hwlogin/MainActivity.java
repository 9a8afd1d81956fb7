/*
 * Runs Huawei game-services sign-in for a Unity game and reports each step to Unity as
 * "type_message" strings sent to HWServiceCallBack on the object named in HWLoginInit. signIn
 * queues a login while JOS init runs, and init's success listener resumes it. Sign-in first tries
 * silentSignIn and falls back to the sign-in activity, whose result returns through
 * onActivityResult. Both paths end in getCurrentPlayer, which sends the player ID as the
 * login-success message. The hasInit, isIniting and isPressLogin flags are shared by these
 * asynchronous callbacks, and the float window is shown only once init has succeeded.
 */
package com.hw.hwlogin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.AntiAddictionCallback;
import com.huawei.hms.jos.AppParams;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.jos.games.player.PlayersClientImpl;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.request.AccountAuthParamsHelper;
import com.huawei.hms.support.account.result.AccountAuthResult;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.huawei.hms.utils.ResourceLoaderUtil;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.unity3d.player.UnityPlayer;

import common.SignInCenter;

import java.io.Serializable;

import org.json.JSONException;

public class MainActivity extends UnityPlayerActivity {
    /**
     * Request code that onActivityResult matches to route the sign-in activity's result to
     * handleSignInResult.
     */
    private static final int SIGN_IN_INTENT = 3000;

    /**
     * Unity GameObject that receives every CallUnityLog message; only HWLoginInit sets it.
     */
    private String CallObjectName;

    /**
     * Message type prefixes: CallUnityLog(10002, "abc") sends "10002_abc" to Unity.
     */
    private static final int SIGN_CALL_UNITY_LOG = 10000;
    private static final int SIGN_CALL_UNITY_EXIT = 10001;
    private static final int SIGN_CALL_UNITY_LOGIN_SUCCESS = 10002;
    private static final int SIGN_CALL_UNITY_LOGIN_FAIL = 10003;

    /**
     * Set only by init's success listener and never cleared; it decides whether signIn logs in
     * directly and whether the float window is shown.
     */
    private boolean hasInit = false;
    /**
     * Set when a login arrives before init has finished; cleared by init's success listener or by
     * a failure that is not retried.
     */
    private boolean isPressLogin = false;
    /**
     * True from the start of init until one of its listeners runs, so overlapping init calls
     * return at once.
     */
    private boolean isIniting = false;

    public static MainActivity invokeSingleTon; //when user click login,unity will send a message to activity,then can write login logical.

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before Unity can call in, because UpdateCallBack reads this static field for
        // its messages.
        invokeSingleTon = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Does nothing until init succeeds; init's success listener shows the window itself in
        // case the resume came first.
        showFloatWindowNewWay();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the window on every pause, even before init.
        hideFloatWindowNewWay();
    }

    /**
     * Call this first so CallUnityLog has a target. Init is skipped once it has succeeded, and
     * until then each call starts it again unless it is still running.
     */
    public void HWLoginInit(String callObjName) {
        // Replaced on every call, even when init has already completed.
        this.CallObjectName = callObjName;
        if (!hasInit) {
            init();
        }
    }

    /**
     * 初始化
     */
    public void init(){
        // Init and the update check run once at a time; the running init resumes a queued login.
        if (isIniting) {
            return;
        }
        // Set before client.init, so calls made while this init is pending are rejected.
        isIniting = true;
        //1.Call the init method.
        AccountAuthParams authRequestParam = AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME;
        JosAppsClient client = JosApps.getJosAppsClient(this);
        ResourceLoaderUtil.setmContext(this);
        client.init(new AppParams (authRequestParam, new AntiAddictionCallback() {
            @Override
            public void onExit() {
            }
        })).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // Cleared first, so later init calls, for example from getCurrentPlayer's failure
                // listener, are not blocked.
                isIniting = false;
                // your app call onSuccess() of function init().
                hasInit = true;
                // Shown here because onResume may have run while init was still pending.
                showFloatWindowNewWay();
                if (isPressLogin) {
                    isPressLogin = false;
                    // hasInit is now true, so this signIn goes straight to silent sign-in.
                    signIn();
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Cleared before the retry check, so the init() call below is not rejected by its
                // own guard.
                isIniting = false;
                // your app call onFailure() of function init().
                if (e instanceof ApiException) {
                    int errorCode = ((ApiException) e).getStatusCode();
                    // Only this status code retries init right away. Other failures leave hasInit
                    // false, so the next signIn starts init again, and fail a queued login.
                    if (errorCode == 907135003) {
                        //重新拉起华为初始化接口
                        init();
                        // Returning here keeps a queued login pending for the retried init.
                        return;
                    }
                }
                // Only a queued login is failed; with none queued, Unity gets no message about the
                // failure.
                if (isPressLogin) {
                    isPressLogin = false;
                    CallUnityLog(SIGN_CALL_UNITY_LOGIN_FAIL, "init failed: " + e.getMessage());
                }
            }
        });
        //检查更新
        checkUpdate();
    }

    /**
     * 通过新接口方式显示浮标
     */
    private void showFloatWindowNewWay() {
        if (hasInit) {
            // 调用Buoy接口显示浮标
            Games.getBuoyClient(this).showFloatWindow();
        }
    }

    /**
     * 通过新接口方式隐藏浮标
     */
    private void hideFloatWindowNewWay() {
        // 调用Buoy接口隐藏浮标
        Games.getBuoyClient(this).hideFloatWindow();
    }

    public void HWLogin() {
        // Unity gets the log before signIn, which may only queue the login.
        CallUnityLog(SIGN_CALL_UNITY_LOG, "request Login");
        signIn();
    }

    //增加成功和失败的回调。
    public void signIn() {
        // Queues the login and starts init unless it is running. The success listener in init
        // calls signIn again; its failure listener fails the login.
        if (!this.hasInit) {
            CallUnityLog(SIGN_CALL_UNITY_LOG, "Initing... wait a moment");
            this.isPressLogin = true;
            init();
            return;
        }

        // hasInit is always true at this point, so the message always ends with "hasInit=true".
        CallUnityLog(SIGN_CALL_UNITY_LOG, "begin login and current hasInit=" + this.hasInit);

        // The silent attempt uses the same default game parameters as the interactive fallback.
        Task<AuthAccount> accountTask = AccountAuthManager.getService(this, getHuaweiIdParams()).silentSignIn();
        accountTask.addOnSuccessListener(new OnSuccessListener<AuthAccount>() {
            @Override
            public void onSuccess(AuthAccount authAccount) {
                // Obtain the user's ID information.
                CallUnityLog(SIGN_CALL_UNITY_LOG, "signIn success");
                CallUnityLog(SIGN_CALL_UNITY_LOG, "display:" + authAccount.getDisplayName());
                SignInCenter.get().updateAuthAccount(authAccount);
                // The player ID that Unity receives comes from getCurrentPlayer, not from this
                // account.
                getCurrentPlayer();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Only an ApiException falls back to the sign-in activity; any other failure ends
                // the login without a message to Unity.
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    CallUnityLog(SIGN_CALL_UNITY_LOG, "signIn failed:" + apiException.getStatusCode());
                    CallUnityLog(SIGN_CALL_UNITY_LOG, "start getSignInIntent");
                    signInNewWay();
                }
            }
        });

    }

    /**
     * 获取帐号授权参数，用来配置登录请求
     */
    public AccountAuthParams getHuaweiIdParams() {
        // Builds a new parameter set on each call from the default game request.
        return new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME).createParams();
    }

    /**
     * 通过startActivityForResult方式进入登录页面，注意onActivityResult接口中回调处理
     */
    public void signInNewWay() {
        AccountAuthParams authParams = getHuaweiIdParams();
        AccountAuthService authManager = AccountAuthManager.getService(MainActivity.this, authParams);
        final Intent signInIntent = authManager.getSignInIntent();
        // The result returns through onActivityResult under SIGN_IN_INTENT.
        startActivityForResult(signInIntent, SIGN_IN_INTENT);
    }

    /**
     * startActivityForResult接口回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are only logged to Unity.
        if (SIGN_IN_INTENT == requestCode) {
            handleSignInResult(data);
        } else {
            CallUnityLog(SIGN_CALL_UNITY_LOG, "unknown requestCode in onActivityResult");
        }
    }

    /**
     * 拿到华为id登录信息
     */
    private void handleSignInResult(Intent data) {
        // Every early exit sends LOGIN_FAIL, so Unity's login attempt always ends with a result.
        if (data == null) {
            CallUnityLog(SIGN_CALL_UNITY_LOGIN_FAIL, "signIn inetnt is null");
            return;
        }
        // The sign-in result arrives as a JSON string in this extra and is parsed below.
        String jsonSignInResult = data.getStringExtra("HUAWEIID_SIGNIN_RESULT");
        if (TextUtils.isEmpty(jsonSignInResult)) {
            CallUnityLog(SIGN_CALL_UNITY_LOGIN_FAIL, "SignIn result is empty");
            return;
        }
        try {
            AccountAuthResult signInResult = new AccountAuthResult().fromJson(jsonSignInResult);

            // A status code of 0 counts as success; any other code is sent to Unity inside the
            // LOGIN_FAIL text.
            if (0 == signInResult.getStatus().getStatusCode()) {
                CallUnityLog(SIGN_CALL_UNITY_LOG, "Sign in success.");
                CallUnityLog(SIGN_CALL_UNITY_LOG, "Sign in result: " + signInResult.toJson());
                SignInCenter.get().updateAuthAccount(signInResult.getAccount());
                getCurrentPlayer();
            } else {
                CallUnityLog(SIGN_CALL_UNITY_LOGIN_FAIL, "Sign in failed: " + signInResult.getStatus().getStatusCode());
            }
        } catch (JSONException json) {
            CallUnityLog(SIGN_CALL_UNITY_LOGIN_FAIL, "Sign in failed: " + "Failed to convert json from signInResult.");
        }
    }

    //获取玩家id playerSign playerSsign
    public void getCurrentPlayer() {
        // The client is cast to PlayersClientImpl to call getCurrentPlayer on it.
        Task<Player> task = ((PlayersClientImpl) Games.getPlayersClient(this)).getCurrentPlayer();

        task.addOnSuccessListener(new OnSuccessListener<Player>() {//成功就是玩家的信息
            @Override
            public void onSuccess(Player result) {

                // This multi-line summary goes to Unity only as a log message.
                String playerInfo = "display:" +
                        result.getDisplayName() + "\n" +
                        "playerId:" + result.getPlayerId() + "\n" +
                        "playerLevel:" + result.getLevel() + "\n" +
                        "timestamp:" + result.getSignTs() + "\n" +
                        "playerSign:" + result.getPlayerSign();

                CallUnityLog(SIGN_CALL_UNITY_LOG, playerInfo);
                // The success payload is the bare player ID, so Unity receives "10002_" followed
                // by that ID.
                CallUnityLog(SIGN_CALL_UNITY_LOGIN_SUCCESS, result.getPlayerId());
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Failures other than ApiException are not reported to Unity.
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    int errorCode = apiException.getStatusCode();
                    String rtnInfo = "rtnCode:" + errorCode;
                    CallUnityLog(SIGN_CALL_UNITY_LOG, rtnInfo);
                    // These two codes rerun init, which also rechecks for updates; isPressLogin is
                    // false here, so init's success does not retry sign-in or the player fetch.
                    if ((7400 == errorCode) ||
                            (7018 == errorCode)) {
                        //调用jos相应初始化接口
                        init();
                    }
                }
            }
        });
    }

    /**
     * 调用unity接口
     */
    public void CallUnityLog(int msgType, String msg) {
        // always call unity
        UnityPlayer.UnitySendMessage(CallObjectName, "HWServiceCallBack", msgType + "_" + msg);
    }

    // 检测更新
    public void checkUpdate() {
        // Each check creates a new callback around this activity, which is used to show the update
        // dialog.
        JosApps.getAppUpdateClient(this).checkAppUpdate(this, new UpdateCallBack(this));
    }

    /**
     * update callback for function checkUpdate
     */
    private static class UpdateCallBack implements com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack {

        /**
         * Read once at construction; when built from checkUpdate it is the activity set in
         * onCreate unless a newer MainActivity has replaced the static field.
         */
        private MainActivity mainActivity = MainActivity.invokeSingleTon;

        private Activity apiActivity;

        private UpdateCallBack(Activity apiActivity) {
            this.apiActivity = apiActivity;
        }

        @Override
        public void onUpdateInfo(Intent intent) {
            // A null intent is ignored without telling Unity.
            if (intent == null) {
                return;
            }
            Serializable info = intent.getSerializableExtra("updatesdk_update_info");
            // Only an ApkUpgradeInfo extra shows the dialog; a missing extra or any other type is
            // reported as a failed check.
            if (info instanceof ApkUpgradeInfo) {
                // SDK get update info successfully
                mainActivity.CallUnityLog(SIGN_CALL_UNITY_LOG, "check update success");
                JosApps.getAppUpdateClient(apiActivity).showUpdateDialog(apiActivity,
                        (ApkUpgradeInfo) info, false);
            } else {
                mainActivity.CallUnityLog(SIGN_CALL_UNITY_LOG, "check update failed");
            }
        }

        @Override
        public void onMarketInstallInfo(Intent intent) {
            // Only logs a warning; Unity is not told.
            Log.w("AppUpdateManager", "info not instanceof ApkUpgradeInfo");
        }

        @Override
        public void onMarketStoreError(int failureCode) {
        }

        @Override
        public void onUpdateStoreError(int i) {
        }

    }
}
