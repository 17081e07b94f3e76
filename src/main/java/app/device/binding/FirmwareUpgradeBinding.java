/*
 * Holds the views of a firmware upgrade screen in final fields that the constructor sets once and
 * never checks, and exposes the first constructor argument as the root through BaseBinding's
 * getRoot.
 */
package app.device.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallavio.audio.ui.customview.CircleProgressView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.binding.BaseBinding;

/**
 * Views of the firmware upgrade screen (activity_firmware_upgrade).
 */
public final class FirmwareUpgradeBinding implements BaseBinding {
    public final LinearLayout rootView;
    /**
     * Two progress views of different types are held, this custom one and piUpgrade, a Material
     * LinearProgressIndicator; nothing in this class keeps them in step.
     */
    public final CircleProgressView circleProgress;
    public final ImageView ivArrow;
    public final LinearLayout llUpgradeTip;
    public final LinearProgressIndicator piUpgrade;
    public final TextView tvCurrentVersion;
    public final TextView tvUpgradeContent;
    public final TextView tvUpgradeFailTip;
    public final TextView tvUpgradeNow;
    public final TextView tvUpgradeable;

    /**
     * The five TextView parameters share a type, so a swapped pair compiles and binds text to the
     * wrong field.
     */
    public FirmwareUpgradeBinding(LinearLayout view, CircleProgressView circleProgress, ImageView ivArrow, LinearLayout llUpgradeTip, LinearProgressIndicator piUpgrade, TextView tvCurrentVersion, TextView tvUpgradeContent, TextView tvUpgradeFailTip, TextView tvUpgradeNow, TextView tvUpgradeable) {
        this.rootView = view;
        this.circleProgress = circleProgress;
        this.ivArrow = ivArrow;
        this.llUpgradeTip = llUpgradeTip;
        this.piUpgrade = piUpgrade;
        this.tvCurrentVersion = tvCurrentVersion;
        this.tvUpgradeContent = tvUpgradeContent;
        this.tvUpgradeFailTip = tvUpgradeFailTip;
        this.tvUpgradeNow = tvUpgradeNow;
        this.tvUpgradeable = tvUpgradeable;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
