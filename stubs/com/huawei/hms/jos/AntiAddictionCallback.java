/* Stand-in for HUAWEI JOS (HMS Core, not served here): told when anti-addiction ends the game. */
package com.huawei.hms.jos;

public interface AntiAddictionCallback {
    void onExit();
}
