/*
 * Stand-in for HUAWEI game services (HMS Core, not served here): the current player fails with
 * 7018 before init, with 2002 when nobody is signed in, else is the signed-in account's player.
 */
package com.huawei.hms.jos.games.player;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.support.account.AccountAuthManager;

public class PlayersClientImpl {
    public Task<Player> getCurrentPlayer() {
        if (!JosApps.initialised) {
            return Task.failure(new ApiException(7018));
        }
        if (AccountAuthManager.signedIn == null) {
            return Task.failure(new ApiException(2002));
        }
        return Task.success(new Player(AccountAuthManager.signedIn));
    }
}
