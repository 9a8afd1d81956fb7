/* Stand-in for HUAWEI's hmf tasks (HMS Core, not served here): called with a task's exception. */
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
