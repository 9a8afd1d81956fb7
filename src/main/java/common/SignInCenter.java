/*
 * One process-wide instance, made when the class loads, holds the signed-in AuthAccount; it stays
 * null until updateAuthAccount stores one, and a later call replaces it.
 */
package common;

import com.huawei.hms.support.account.result.AuthAccount;

/**
 * Holds the account that is signed in to the app.
 */
public class SignInCenter {
    private static final SignInCenter INSTANCE = new SignInCenter();

    private AuthAccount authAccount;

    public static SignInCenter get() {
        return INSTANCE;
    }

    public void updateAuthAccount(AuthAccount authAccount) {
        this.authAccount = authAccount;
    }

    public AuthAccount getAuthAccount() {
        return authAccount;
    }
}
