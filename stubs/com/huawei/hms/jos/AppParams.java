/* Stand-in for HUAWEI JOS (HMS Core, not served here): the parameters of the game service's init. */
package com.huawei.hms.jos;

import com.huawei.hms.support.account.request.AccountAuthParams;

public class AppParams {
    /**
     * Both arguments are dropped, so the anti-addiction callback never runs here, unlike HMS Core.
     */
    public AppParams(AccountAuthParams authParams, AntiAddictionCallback callback) {
    }
}
