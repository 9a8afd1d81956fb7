/* Stand-in for the HUAWEI update SDK (not served here): the store's newer version of an app. */
package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

/**
 * Carries no update details here.
 */
public class ApkUpgradeInfo implements Serializable {
}
