/* Stand-in for HUAWEI account sign-in (HMS Core, not served here): a signed-in account. */
package com.huawei.hms.support.account.result;

public class AuthAccount {
    private final String displayName;
    private final String openId;

    public AuthAccount(String displayName, String openId) {
        this.displayName = displayName;
        this.openId = openId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getOpenId() {
        return openId;
    }
}
