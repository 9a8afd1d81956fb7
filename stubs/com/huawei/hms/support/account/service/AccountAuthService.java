/*
 * Stand-in for HUAWEI account sign-in (HMS Core, not served here): silent sign-in gives the
 * account signed in on this device, else fails with 2002 (sign-in needed).
 */
package com.huawei.hms.support.account.service;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.result.AuthAccount;

public class AccountAuthService {
    public Task<AuthAccount> silentSignIn() {
        if (AccountAuthManager.signedIn == null) {
            return Task.failure(new ApiException(2002));
        }
        return Task.success(AccountAuthManager.signedIn);
    }

    public Intent getSignInIntent() {
        return new Intent("com.huawei.hms.account.signIn");
    }
}
