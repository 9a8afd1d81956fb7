/* Stand-in for HUAWEI's hmf tasks (HMS Core, not served here): called with a task's result. */
package com.huawei.hmf.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
