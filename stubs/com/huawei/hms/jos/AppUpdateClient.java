/*
 * Stand-in for the HUAWEI store's update check (not served here). The store knows a newer
 * version of this app only where one is given in newerVersion; none by default.
 */
package com.huawei.hms.jos;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class AppUpdateClient {
    public static ApkUpgradeInfo newerVersion;

    public void checkAppUpdate(Context context, CheckUpdateCallBack callBack) {
        Intent intent = new Intent();
        intent.putExtra("updatesdk_update_info", newerVersion);
        callBack.onUpdateInfo(intent);
    }

    /**
     * Only logs the call; HMS Core shows the update dialog to the user.
     */
    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean forceUpdate) {
        Log.i("AppUpdateClient", "showUpdateDialog");
    }
}
