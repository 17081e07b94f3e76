/*
 * Receives the saved firmware file, reads it fully into memory and hands it to the upgrade model's
 * OtaManager, ending with prepareToUpdate; a read or save failure calls h(3) on the view.
 */
package app.device2;

import com.galvozo.utils.FileUtils;
import com.selviro.lib.util.DownloadUtil;
import com.selviro.lib.util.LogUtil;

import java.io.File;
import java.io.IOException;

public final class FirmwareDownloadListener implements DownloadUtil.DownloadListener {
    // Owner reference.
    public final FirmwareDownloadCallback owner;

    public FirmwareDownloadListener(final FirmwareDownloadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
        // Nothing to do.
    }

    @Override
    public void onProgress(int progress) {
        // Nothing to do.
    }

    @Override
    public void onFinish(final File file) {
        byte[] fileBytes = null;
        try {
            fileBytes = FileUtils.readFile(file.getAbsolutePath());
            LogUtil.info(BtUpgradeModelImpl.TAG, "upgradeData len = " + fileBytes.length);
            final BtUpgradeModelImpl model = owner.owner;
            // Data and packet size are set before prepareToUpdate is called.
            model.otaManager.setOtaData(fileBytes);
            // Packets are sized to the link's maximum payload, which needs the model to have had a
            // comm manager at construction.
            model.otaManager.setPacketSize(model.commManager.getMaxPayloadSize());
            model.otaManager.prepareToUpdate();
        } catch (IOException e) {
            owner.owner.view.h(3);
        }
    }

    @Override
    public void onFailure() {
        owner.owner.view.h(3);
    }
}
