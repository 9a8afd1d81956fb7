/* Stand-in for HUAWEI game services (HMS Core, not served here): the float window (buoy), which logs when it shows or hides. */
package com.huawei.hms.jos.games;

import android.util.Log;

public class BuoyClient {
    /**
     * Only logs; HMS Core shows the buoy on screen.
     */
    public void showFloatWindow() {
        Log.i("BuoyClient", "showFloatWindow");
    }

    public void hideFloatWindow() {
        Log.i("BuoyClient", "hideFloatWindow");
    }
}
