/*
 * Turns OtaManager events into model actions and view calls: an allowed update starts the OTA, a
 * refusal or error calls h(4), progress goes to l, start to o and finish to f, while continue and
 * pause are only logged. Each view call is skipped while the model has no view.
 */
package app.device2;

import com.galvozo.fota.OtaManager;
import com.selviro.lib.util.LogUtil;

import com.google.android.material.internal.b_2;

public final class UpgradeEventListener implements OtaManager.EventListener {
    // The reference to the owner instance.
    public final BtUpgradeModelImpl model;


    public UpgradeEventListener(BtUpgradeModelImpl btUpgradeModelImpl) {
        this.model = btUpgradeModelImpl;
    }

    @Override
    public void onOtaAllowUpdate(boolean allowed) {
        LogUtil.info("BtUpgradeModelImpl", "onOtaAllowUpdate " + allowed);
        if (allowed) {
            // The OTA starts only after the OtaManager reports that the update is allowed.
            model.otaManager.startOTA();
        } else {
            b_2 view = model.view;
            // The view stays null until startUpgrade has run, so earlier events only log.
            if (view != null) {
                view.h(4);
            }
        }
    }

    @Override
    public void onOtaContinue() {
        LogUtil.info("BtUpgradeModelImpl", "onOtaContinue");
    }

    @Override
    public void onOtaError(int reason) {
        LogUtil.info("BtUpgradeModelImpl", "onOtaError");
        b_2 view = model.view;
        if (view != null) {
            view.h(4);
        }
    }

    @Override
    public void onOtaFinish() {
        LogUtil.info("BtUpgradeModelImpl", "onOtaFinish");
        b_2 view = model.view;
        if (view != null) {
            view.f();
        }
    }

    @Override
    public void onOtaPause() {
        LogUtil.info("BtUpgradeModelImpl", "onOtaPause");
    }

    @Override
    public void onOtaProgress(int progress) {
        LogUtil.info("BtUpgradeModelImpl", "onOtaProgress " + progress);
        b_2 view = model.view;
        if (view != null) {
            view.l(progress);
        }
    }

    @Override
    public void onOtaStart() {
        LogUtil.info("BtUpgradeModelImpl", "onOtaStart");
        b_2 view = model.view;
        if (view != null) {
            view.o();
        }
    }
}
