/*
 * Runs the firmware upgrade screen: it shows the current version and the upgrade notes, and
 * enables the upgrade button only when a newer version can be installed. createBinding inflates
 * the layout and checks every required view, initViews starts in the up-to-date, no-data state,
 * and initData connects the SessionViewModel's live data to this screen before asking the device
 * for its info. updateUpgradeUi is the single place that switches the screen between upgradeable
 * and up-to-date.
 */
package com.dallavio.audio.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.c_2;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.dallavio.audio.R;
import com.dallavio.audio.data.response.OtaInfo;
import com.dallavio.audio.ui.base.BaseActivity;
import com.dallavio.audio.ui.customview.CircleProgressView;

import app.device.binding.FirmwareUpgradeBinding;

import app.device.AppContext;

import app.auth.FirmwareUpgradeClickListener;

import app.decode.queue.CallbackDispatcher;

import app.dialog.LoadingDialogFragment;
import app.dialog.MessageDialogFragment;

import app.binding.BaseBinding;

import viewmodel.SessionViewModel;

import app.database.dao.DeviceSessionHolder;

public class FirmwareUpgradeActivity extends BaseActivity<FirmwareUpgradeBinding> {

    /**
     * Dialogs created with the activity and kept for its whole life as final fields.
     */
    public final MessageDialogFragment statusHelper = new MessageDialogFragment();
    public final LoadingDialogFragment downloader = new LoadingDialogFragment();
    /**
     * Assigned in initData; null before that.
     */
    public SessionViewModel viewModel;
    public static final int DEFAULT_INDEX = 0;

    @Override
    public final BaseBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_firmware_upgrade, null, false);
        // Each lookup records its id so a missing view can be reported by name
        int id = R.id.circle_progress;
        // As in the other screens, each c_2.t result is cast and null-checked in turn, and the
        // first null stops the chain with id naming that view.
        CircleProgressView circleProgress = (CircleProgressView) c_2.t(view, R.id.circle_progress);
        if (circleProgress != null) {
            id = R.id.fl_top;
            // fl_top must be present, but it is only checked and not passed to the binding.
            if ((FrameLayout) c_2.t(view, R.id.fl_top) != null) {
                id = R.id.iv_arrow;
                ImageView ivArrow = (ImageView) c_2.t(view, R.id.iv_arrow);
                if (ivArrow != null) {
                    id = R.id.ll_upgrade_tip;
                    LinearLayout llUpgradeTip = (LinearLayout) c_2.t(view, R.id.ll_upgrade_tip);
                    if (llUpgradeTip != null) {
                        id = R.id.pi_upgrade;
                        LinearProgressIndicator piUpgrade = (LinearProgressIndicator) c_2.t(view, R.id.pi_upgrade);
                        if (piUpgrade != null) {
                            id = R.id.tv_current_version;
                            TextView tvCurrentVersion = (TextView) c_2.t(view, R.id.tv_current_version);
                            if (tvCurrentVersion != null) {
                                id = R.id.tv_upgrade_content;
                                TextView tvUpgradeContent = (TextView) c_2.t(view, R.id.tv_upgrade_content);
                                if (tvUpgradeContent != null) {
                                    id = R.id.tv_upgrade_fail_tip;
                                    TextView tvUpgradeFailTip = (TextView) c_2.t(view, R.id.tv_upgrade_fail_tip);
                                    if (tvUpgradeFailTip != null) {
                                        id = R.id.tv_upgrade_now;
                                        TextView tvUpgradeNow = (TextView) c_2.t(view, R.id.tv_upgrade_now);
                                        if (tvUpgradeNow != null) {
                                            id = R.id.tv_upgradeable;
                                            TextView tvUpgradeable = (TextView) c_2.t(view, R.id.tv_upgradeable);
                                            if (tvUpgradeable != null) {
                                                // The root must be a LinearLayout; fl_top is left
                                                // out of the argument list.
                                                return new FirmwareUpgradeBinding((LinearLayout) view, circleProgress, ivArrow,
                                                        llUpgradeTip, piUpgrade, tvCurrentVersion, tvUpgradeContent,
                                                        tvUpgradeFailTip, tvUpgradeNow, tvUpgradeable);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if tv_upgrade_now is null, id was last set to R.id.tv_upgrade_now, and the
        // message names that resource.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initListeners() {
        binding.ivArrow.setOnClickListener(new FirmwareUpgradeClickListener(this,0));
        binding.tvUpgradeNow.setOnClickListener(new FirmwareUpgradeClickListener(this,1));
    }

    @Override
    public final void initViews() {
        // Starts the circular progress at zero before any upgrade data arrives.
        binding.circleProgress.setProgress(0.0F);
        // With upgradeable false, the tip is hidden, the button is disabled and the latest-version
        // text is shown; with otaInfo null the method then returns, leaving the version and notes
        // text unchanged.
        updateUpgradeUi(null, false);
    }

    @Override
    public final void initData() {
        SessionViewModel model = new DeviceSessionHolder(this).getViewModel(SessionViewModel.class);
        viewModel = model;
        // The live data is created once and fed by the OTA manager's callback
        if (model.liveData == null) {
            // Created only when absent, so a second pass with the same model skips this block and
            // the dispatcher is registered on the delegate just once.
            model.liveData = new MutableLiveData();
            CallbackDispatcher dispatcher = new CallbackDispatcher(12, model);
            model.delegate.setListener(dispatcher);
        }
        // A dispatcher with code 9 and this activity observes the live data; it is attached before
        // the device info request below is sent.
        model.liveData.observe(this, new CallbackDispatcher(9, this));
        // Called on every initData run, even when the live data already existed.
        viewModel.delegate.requestDeviceInfo();
    }

    public final void updateUpgradeUi(OtaInfo otaInfo, boolean upgradeable) {
        // One flag drives the tip's visibility, whether the button is enabled, and which label is
        // shown.
        int visibility = upgradeable ? View.VISIBLE : View.GONE;
        binding.llUpgradeTip.setVisibility(visibility);
        binding.tvUpgradeNow.setEnabled(upgradeable);
        if (upgradeable) {
            // Callers that pass upgradeable true must pass a non-null otaInfo, because it is read
            // here before the null check below.
            binding.tvUpgradeable.setText(getString(R.string.upgradeable_version, otaInfo.getUpgradableVersion()));
        } else {
            binding.tvUpgradeable.setText(R.string.latest_version);
        }
        // The version and notes text are updated only when otaInfo is present and a current device
        // is set; otherwise the previous text stays.
        if (otaInfo == null) return;
        if (AppContext.instance.getCurrentDevice() == null) return;
        binding.tvCurrentVersion.setText(getString(R.string.app_version_format, otaInfo.getVersion()));
        binding.tvUpgradeContent.setText(otaInfo.getFirmwareUpgradeDesc());
    }
}
