/*
 * Stand-in for HUAWEI JOS (HMS Core, not served here): init fails with initFailure where one is
 * given (none by default), else succeeds and marks the game service as initialised.
 */
package com.huawei.hms.jos;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;

public class JosAppsClient {
    public static int initFailure;

    public Task<Void> init(AppParams appParams) {
        if (initFailure != 0) {
            return Task.failure(new ApiException(initFailure));
        }
        JosApps.initialised = true;
        return Task.success(null);
    }
}
