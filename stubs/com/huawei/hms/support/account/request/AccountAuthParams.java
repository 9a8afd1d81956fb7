/* Stand-in for HUAWEI account sign-in (HMS Core, not served here): the parameters of a sign-in. */
package com.huawei.hms.support.account.request;

public class AccountAuthParams {
    public static final AccountAuthParams DEFAULT_AUTH_REQUEST_PARAM_GAME = new AccountAuthParams();
}
