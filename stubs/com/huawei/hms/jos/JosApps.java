/*
 * Stand-in for HUAWEI JOS (HMS Core, not served here). Like HMS Core on a phone, it keeps its
 * state in statics: whether the game service has been initialised.
 */
package com.huawei.hms.jos;

import android.app.Activity;
import android.content.Context;

public class JosApps {
    public static boolean initialised;

    public static JosAppsClient getJosAppsClient(Activity activity) {
        return new JosAppsClient();
    }

    public static AppUpdateClient getAppUpdateClient(Context context) {
        return new AppUpdateClient();
    }
}
