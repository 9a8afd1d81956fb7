/*
 * Stand-in for HUAWEI account sign-in (HMS Core, not served here). Like HMS Core on a phone, it
 * keeps its state in statics: the account signed in on this device, null when nobody is.
 */
package com.huawei.hms.support.account;

import android.app.Activity;

import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;

public class AccountAuthManager {
    public static AuthAccount signedIn;

    /**
     * The activity and params are ignored here.
     */
    public static AccountAuthService getService(Activity activity, AccountAuthParams params) {
        return new AccountAuthService();
    }
}
