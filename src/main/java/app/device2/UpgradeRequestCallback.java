/*
 * Handles the HTTP reply for an upgrade request. A transport failure calls h(3) on the presenter's
 * groupId object. A successful response is saved from upgradeUrl through DownloadUtil, and an
 * UpgradeDownloadListener continues into OTA. The presenter and progress view are kept here so
 * that listener can reach them.
 */
package app.device2;

import mapping.ApiResponse;

import com.selviro.lib.util.DownloadUtil;
import com.selviro.lib.util.LogUtil;

public final class UpgradeRequestCallback implements mapping.ResponseCallback {

    public final app.pipeline2.ImageReaderController upgradePresenter;
    public final String upgradeUrl;
    public final com.google.android.material.internal.b_2 progressView;

    public UpgradeRequestCallback(app.pipeline2.ImageReaderController presenter, String url, com.google.android.material.internal.b_2 progressView) {
        this.upgradePresenter = presenter;
        this.upgradeUrl = url;
        this.progressView = progressView;
    }

    @Override
    public void onFailure(mapping.HttpCall httpCall, Throwable th) {
        ((com.google.android.material.internal.b_2) upgradePresenter.groupId).h(3);
    }

    @Override
    public void onResponse(mapping.HttpCall httpCall, ApiResponse response) {
        LogUtil.info("BtUpgradeModelJLImpl", "downloadUpgradeFile code = " + response.info.code);
        // A response that is not a success only logs its code; nothing is downloaded and no
        // failure is reported.
        if (response.isSuccess()) {
            DownloadUtil.DownloadListener listener = new UpgradeDownloadListener(this);
            DownloadUtil.saveNetworkFile(upgradeUrl, response, listener);
        }
    }
}
