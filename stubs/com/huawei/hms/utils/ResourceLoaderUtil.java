/* Stand-in for HMS Core's ResourceLoaderUtil (not served here): keeps the context that SDK resources load with. */
package com.huawei.hms.utils;

import android.content.Context;

public class ResourceLoaderUtil {
    private static Context mContext;

    public static void setmContext(Context context) {
        // Only stored; nothing here reads it.
        mContext = context;
    }
}
