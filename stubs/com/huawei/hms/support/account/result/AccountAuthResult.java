/*
 * Stand-in for HUAWEI account sign-in (HMS Core, not served here): the sign-in page's answer, in
 * the form {"status":{"statusCode":0},"account":{"displayName":"Ann","openId":"p-42"}}. As the
 * real page leaves it, the account of a result with status 0 is then signed in on this device.
 */
package com.huawei.hms.support.account.result;

import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.api.client.Status;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountAuthResult {
    private Status status;
    private AuthAccount account;

    public AccountAuthResult fromJson(String json) throws JSONException {
        JSONObject result = new JSONObject(json);
        status = new Status(result.getJSONObject("status").getInt("statusCode"));
        JSONObject accountJson = result.optJSONObject("account");
        if (accountJson != null) {
            account = new AuthAccount(accountJson.getString("displayName"), accountJson.getString("openId"));
        }
        if (status.getStatusCode() == 0) {
            AccountAuthManager.signedIn = account;
        }
        return this;
    }

    public String toJson() throws JSONException {
        JSONObject result = new JSONObject().put("status", new JSONObject().put("statusCode", status.getStatusCode()));
        if (account != null) {
            result.put("account", new JSONObject().put("displayName", account.getDisplayName()).put("openId", account.getOpenId()));
        }
        return result.toString();
    }

    public Status getStatus() {
        return status;
    }

    public AuthAccount getAccount() {
        return account;
    }
}
