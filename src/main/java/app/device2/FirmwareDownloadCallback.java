/*
 * Handles the firmware download started by startUpgrade: a successful HTTP response is saved under
 * the name built there and handed to FirmwareDownloadListener, while an error code or a network
 * failure calls h(3) on the owner's view.
 */
package app.device2;

import mapping.ApiResponse;
import mapping.HttpCall;
import mapping.ResponseCallback;

import com.selviro.lib.util.DownloadUtil;
import com.selviro.lib.util.LogUtil;

public final class FirmwareDownloadCallback implements ResponseCallback {

    // Owner reference.
    public final BtUpgradeModelImpl owner;

    // The name of the firmware file.
    public final String fileName;


    public FirmwareDownloadCallback(final BtUpgradeModelImpl owner, String fileName) {
        this.owner = owner;
        this.fileName = fileName;
    }

    @Override
    public void onResponse(final HttpCall call, final ApiResponse response) {
        LogUtil.info("BtUpgradeModelImpl", "downloadUpgradeFile code = " + response.rawResponse.code);
        if (response.isSuccessful()) {
            // The saved file reaches the OtaManager through the listener's onFinish.
            DownloadUtil.saveNetworkFile(fileName, response, new FirmwareDownloadListener(this));
        } else {
            owner.view.h(3);
        }
    }

    @Override
    public void onFailure(final HttpCall call, final Throwable e) {
        owner.view.h(3);
    }
}
