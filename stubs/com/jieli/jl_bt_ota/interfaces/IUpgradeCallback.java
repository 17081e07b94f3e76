// Stand-in for the JieLi OTA SDK (jl_bt_ota, no public registry) interface IUpgradeCallback.
package com.jieli.jl_bt_ota.interfaces;

import com.jieli.jl_bt_ota.model.base.BaseError;

/** The course of a firmware update. */
public interface IUpgradeCallback {
    void onStartOTA();

    void onNeedReconnect(String address, boolean newWay);

    void onProgress(int type, float progress);

    void onStopOTA();

    void onCancelOTA();

    void onError(BaseError error);
}
