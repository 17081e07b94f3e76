/*
 * Stores the twenty views of the device page in final fields, each set once in the constructor,
 * and gives the ScrollView to BaseBinding as the root. It does no lookup or null checks of its
 * own.
 */
package app.device.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.binding.BaseBinding;

/**
 * Views of the device page (activity_device).
 */
public final class DeviceActivityBinding implements BaseBinding {
    /**
     * The root is a ScrollView, so getRoot returns the scrolling container rather than its content
     * layout.
     */
    public final ScrollView rootView;
    public final ImageView ivArrow;
    public final ImageView ivDevice;
    public final LinearLayout llDeviceName;
    public final TextView tvDeviceName;
    /**
     * Each battery reading has a TextView and a ProgressBar: left, right and case, three pairs in
     * all.
     */
    public final TextView tvLeftBattery;
    public final ProgressBar pbLeftBattery;
    public final TextView tvRightBattery;
    public final ProgressBar pbRightBattery;
    public final TextView tvCaseBattery;
    public final ProgressBar pbCaseBattery;
    public final LinearLayout llAnc;
    public final TextView tvAncMode;
    /**
     * These three switches share a type and are told apart only by their field names.
     */
    public final SwitchCompat swDeviceFeature;
    public final SwitchCompat swKeyLayout;
    public final SwitchCompat swEffectMode;
    public final TextView tvEq;
    public final TextView tvKeySetting;
    public final TextView tvUpgrade;
    public final TextView tvAi;

    /**
     * Twenty positional arguments with runs of the same type (TextView, ProgressBar,
     * SwitchCompat), so the order at the call site must follow the parameter list exactly; a swap
     * within a run still compiles.
     */
    public DeviceActivityBinding(ScrollView rootView, ImageView ivArrow, ImageView ivDevice, LinearLayout llDeviceName,
            TextView tvDeviceName, TextView tvLeftBattery, ProgressBar pbLeftBattery, TextView tvRightBattery,
            ProgressBar pbRightBattery, TextView tvCaseBattery, ProgressBar pbCaseBattery, LinearLayout llAnc,
            TextView tvAncMode, SwitchCompat swDeviceFeature, SwitchCompat swKeyLayout, SwitchCompat swEffectMode,
            TextView tvEq, TextView tvKeySetting, TextView tvUpgrade, TextView tvAi) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.ivDevice = ivDevice;
        this.llDeviceName = llDeviceName;
        this.tvDeviceName = tvDeviceName;
        this.tvLeftBattery = tvLeftBattery;
        this.pbLeftBattery = pbLeftBattery;
        this.tvRightBattery = tvRightBattery;
        this.pbRightBattery = pbRightBattery;
        this.tvCaseBattery = tvCaseBattery;
        this.pbCaseBattery = pbCaseBattery;
        this.llAnc = llAnc;
        this.tvAncMode = tvAncMode;
        this.swDeviceFeature = swDeviceFeature;
        this.swKeyLayout = swKeyLayout;
        this.swEffectMode = swEffectMode;
        this.tvEq = tvEq;
        this.tvKeySetting = tvKeySetting;
        this.tvUpgrade = tvUpgrade;
        this.tvAi = tvAi;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
