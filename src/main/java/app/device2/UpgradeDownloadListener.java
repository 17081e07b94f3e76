/*
 * Continues an upgrade once its file download ends. On success it gives the file path to the OTA
 * device held by the presenter and starts OTA with a progress handler. On failure it calls h(3) on
 * the presenter's groupId object. Start and progress events do nothing.
 */
package app.device2;

import com.selviro.lib.util.DownloadUtil;
import com.selviro.lib.util.LogUtil;

import java.io.File;

public final class UpgradeDownloadListener implements DownloadUtil.DownloadListener {

    public final UpgradeRequestCallback task;

    public UpgradeDownloadListener(UpgradeRequestCallback upgradeRequestCallback) {
        this.task = upgradeRequestCallback;
    }

    @Override
    public void onFinish(File file) {
        LogUtil.info("BtUpgradeModelJLImpl", "upgradeData len = " + file.length());
        app.pipeline2.ImageReaderController presenter = task.upgradePresenter;
        // The file path must be set on the OTA device before startOTA, which reads it.
        app.device.OtaDevice ota = ((app.device.OtaDevice) presenter.context);
        ota.setFilePath(file.getPath());
        // The handler carries the presenter, the progress view from the request callback, and the
        // values 5 and 0.
        ota.startOTA(new app.interp.binding.ActionHandler(presenter, task.progressView, 5, 0));
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int i) {
    }

    @Override
    public void onFailure() {
        ((com.google.android.material.internal.b_2) task.upgradePresenter.groupId).h(3);
    }
}
