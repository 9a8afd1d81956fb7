/* Stand-in for the HUAWEI update SDK (not served here): the answers of an update check. */
package com.huawei.updatesdk.service.otaupdate;

import android.content.Intent;

public interface CheckUpdateCallBack {
    void onUpdateInfo(Intent intent);

    void onMarketInstallInfo(Intent intent);

    void onMarketStoreError(int failureCode);

    void onUpdateStoreError(int failureCode);
}
