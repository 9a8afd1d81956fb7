/* Stand-in for HUAWEI game services (HMS Core, not served here): the player of a signed-in account. */
package com.huawei.hms.jos.games.player;

import com.huawei.hms.support.account.result.AuthAccount;

public class Player {
    private final AuthAccount account;
    private final String signTs = String.valueOf(System.currentTimeMillis());

    public Player(AuthAccount account) {
        this.account = account;
    }

    public String getDisplayName() {
        return account.getDisplayName();
    }

    public String getPlayerId() {
        return account.getOpenId();
    }

    /**
     * Always 1 here, whatever the player.
     */
    public int getLevel() {
        return 1;
    }

    public String getSignTs() {
        return signTs;
    }

    /**
     * Gives no real signature here, unlike HMS Core.
     */
    public String getPlayerSign() {
        return "";
    }
}
