/* Stand-in for HUAWEI JOS (HMS Core, not served here): init succeeds and marks the game service as initialised. */
package com.huawei.hms.jos;

import com.huawei.hmf.tasks.Task;

public class JosAppsClient {
    public Task<Void> init(AppParams appParams) {
        JosApps.initialised = true;
        return Task.success(null);
    }
}
