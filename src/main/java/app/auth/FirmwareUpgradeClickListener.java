/*
 * Handles the firmware upgrade page's buttons: code 0 closes it and any other code tries to start
 * an upgrade. The upgrade branch uses the session view model's OTA LiveData. On first use it
 * creates that LiveData and registers a dispatcher with the delegate, and then it reads the
 * current OtaInfo. The activity's confirmation dialog, with the upgradable version in its message,
 * appears only when that value is present.
 */
package app.auth;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import app.callback.MultiCallbackHandler;
import app.decode.queue.CallbackDispatcher;
import app.dialog.MessageDialogFragment;
import viewmodel.SessionViewModel;
import com.dallavio.audio.R;
import com.dallavio.audio.data.response.OtaInfo;
import com.dallavio.audio.ui.FirmwareUpgradeActivity;

public final class FirmwareUpgradeClickListener implements View.OnClickListener {
    public final int action;
    public final FirmwareUpgradeActivity activity;

    public FirmwareUpgradeClickListener(FirmwareUpgradeActivity firmwareUpgradeActivity, int action) {
        this.action = action;
        this.activity = firmwareUpgradeActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        FirmwareUpgradeActivity firmwareUpgradeActivity = this.activity;
        switch (action) {
            case 0:
                firmwareUpgradeActivity.finish();
                return;
            default:
                SessionViewModel sessionViewModel = firmwareUpgradeActivity.viewModel;
                // Create the OTA info holder lazily and request it once.
                if (sessionViewModel.liveData == null) {
                    // A newly created MutableLiveData holds no value, so on the first click
                    // getValue below returns null and no dialog appears. A later click shows the
                    // dialog once a value has been set.
                    sessionViewModel.liveData = new MutableLiveData();
                    CallbackDispatcher callbackDispatcher = new CallbackDispatcher(12, sessionViewModel);
                    sessionViewModel.delegate.setListener(callbackDispatcher);
                }
                OtaInfo otaInfo = (OtaInfo) sessionViewModel.liveData.getValue();
                // With no OTA info yet, the click does nothing more and gives the user no
                // feedback.
                if (otaInfo != null) {
                    MessageDialogFragment upgradeDialog = firmwareUpgradeActivity.statusHelper;
                    // The status dialog is reused across clicks, and isAdded stops it from being
                    // shown twice on a quick double tap.
                    if (!upgradeDialog.isAdded()) {
                        upgradeDialog.title = firmwareUpgradeActivity.getString(R.string.upgrade);
                        upgradeDialog.message = firmwareUpgradeActivity.getString(R.string.upgrade_confirm_tip, otaInfo.getUpgradableVersion());
                        upgradeDialog.listener = new MultiCallbackHandler(19, firmwareUpgradeActivity);
                        upgradeDialog.showCancel = true;
                        upgradeDialog.show(firmwareUpgradeActivity.getSupportFragmentManager(), firmwareUpgradeActivity.className);
                    }
                    return;
                }
                return;
        }
    }
}
