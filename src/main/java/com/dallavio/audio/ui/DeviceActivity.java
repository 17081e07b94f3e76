/*
 * Builds the device page binding from activity_device, checking each of its nineteen child views.
 * initData gets a DeviceViewModel and a RemoteControlViewModel scoped to this activity. On first
 * use it creates the model's seven live data fields and hooks seven numbered DeviceDataDispatcher
 * instances into the repository. It then observes each live data with a numbered
 * DeviceInfoObserver and asks the repository for the device info, a reconnect and the settings.
 * Taps and switch changes go to numbered DeviceClickListener and DeviceCheckedListener instances.
 * The view models, dialogs and noiseMode are public fields, so those outside classes can reach
 * them.
 */
package com.dallavio.audio.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.c_2;
import com.dallavio.audio.R;
import com.dallavio.audio.ui.base.BaseActivity;
import com.selviro.lib.util.ToastUtil;

import app.auth.DeviceCheckedListener;
import app.auth.DeviceClickListener;
import app.auth.DeviceInfoObserver;
import app.binding.BaseBinding;
import app.device.binding.DeviceActivityBinding;
import app.device.model.NoiseMode;
import app.dialog.AncChooseDialog;
import app.dialog.EditDialogFragment;
import app.dialog.MessageDialogFragment;
import viewmodel.DeviceDataDispatcher;
import viewmodel.DeviceViewModel;
import viewmodel.RemoteControlViewModel;

/**
 * The device page of the connected earbuds: name (tap to rename), battery of both earbuds and the
 * case, noise control, game mode, 3D sound and sound effect switches, and the entries to the EQ,
 * key settings, firmware upgrade and the AI assistant. The page closes when the earbuds
 * disconnect.
 */
public class DeviceActivity extends BaseActivity<DeviceActivityBinding> {
    public static final int DEFAULT = 0;

    /**
     * Null until initData assigns it.
     */
    public DeviceViewModel viewModel;
    public RemoteControlViewModel remoteViewModel;
    /**
     * Built together with the activity, one instance each, so each dialog object lasts as long as
     * this page does.
     */
    public final EditDialogFragment nameDialog = new EditDialogFragment();
    public final AncChooseDialog ancDialog = new AncChooseDialog();
    public final MessageDialogFragment messageDialog = new MessageDialogFragment();
    /** The noise control mode the earbuds reported last. */
    public NoiseMode noiseMode = NoiseMode.OFF;

    /** The server refused the new name. */
    public static void onRequestFailed(DeviceActivity activity) {
        // Static and given the activity as an argument. It shows the same modification_failed
        // toast as onEditNameFailed, so the user cannot tell a server refusal from an earbud
        // refusal.
        ToastUtil.showToast(activity, activity.getString(R.string.modification_failed));
    }

    /** The earbuds did not take the new name. */
    public static void onEditNameFailed(DeviceActivity activity) {
        ToastUtil.showToast(activity, activity.getString(R.string.modification_failed));
    }

    @Override
    public final BaseBinding createBinding() {
        // Inflated with no parent, so the layout's own root becomes the binding root.
        View view = getLayoutInflater().inflate(R.layout.activity_device, null, false);
        int id;
        // Each missing view breaks out of this block while id still holds the id just looked up;
        // for example, a layout without pb_case_battery makes the exception name that resource.
        missingId:
        {
            id = R.id.iv_arrow;
            ImageView ivArrow = (ImageView) c_2.t(view, id);
            if (ivArrow == null) break missingId;
            id = R.id.iv_device;
            ImageView ivDevice = (ImageView) c_2.t(view, id);
            if (ivDevice == null) break missingId;
            id = R.id.ll_device_name;
            LinearLayout llDeviceName = (LinearLayout) c_2.t(view, id);
            if (llDeviceName == null) break missingId;
            id = R.id.tv_device_name;
            TextView tvDeviceName = (TextView) c_2.t(view, id);
            if (tvDeviceName == null) break missingId;
            id = R.id.tv_left_battery;
            TextView tvLeftBattery = (TextView) c_2.t(view, id);
            if (tvLeftBattery == null) break missingId;
            id = R.id.pb_left_battery;
            ProgressBar pbLeftBattery = (ProgressBar) c_2.t(view, id);
            if (pbLeftBattery == null) break missingId;
            id = R.id.tv_right_battery;
            TextView tvRightBattery = (TextView) c_2.t(view, id);
            if (tvRightBattery == null) break missingId;
            id = R.id.pb_right_battery;
            ProgressBar pbRightBattery = (ProgressBar) c_2.t(view, id);
            if (pbRightBattery == null) break missingId;
            id = R.id.tv_case_battery;
            TextView tvCaseBattery = (TextView) c_2.t(view, id);
            if (tvCaseBattery == null) break missingId;
            id = R.id.pb_case_battery;
            ProgressBar pbCaseBattery = (ProgressBar) c_2.t(view, id);
            if (pbCaseBattery == null) break missingId;
            id = R.id.ll_anc;
            LinearLayout llAnc = (LinearLayout) c_2.t(view, id);
            if (llAnc == null) break missingId;
            id = R.id.tv_anc_mode;
            TextView tvAncMode = (TextView) c_2.t(view, id);
            if (tvAncMode == null) break missingId;
            id = R.id.sw_device_feature;
            SwitchCompat swDeviceFeature = (SwitchCompat) c_2.t(view, id);
            if (swDeviceFeature == null) break missingId;
            id = R.id.sw_key_layout;
            SwitchCompat swKeyLayout = (SwitchCompat) c_2.t(view, id);
            if (swKeyLayout == null) break missingId;
            id = R.id.sw_effect_mode;
            SwitchCompat swEffectMode = (SwitchCompat) c_2.t(view, id);
            if (swEffectMode == null) break missingId;
            id = R.id.tv_eq;
            TextView tvEq = (TextView) c_2.t(view, id);
            if (tvEq == null) break missingId;
            id = R.id.tv_key_setting;
            TextView tvKeySetting = (TextView) c_2.t(view, id);
            if (tvKeySetting == null) break missingId;
            id = R.id.tv_upgrade;
            TextView tvUpgrade = (TextView) c_2.t(view, id);
            if (tvUpgrade == null) break missingId;
            id = R.id.tv_ai;
            TextView tvAi = (TextView) c_2.t(view, id);
            if (tvAi == null) break missingId;
            // The root must be a ScrollView. The nineteen child views are passed in the same order
            // they were looked up.
            return new DeviceActivityBinding((ScrollView) view, ivArrow, ivDevice, llDeviceName, tvDeviceName,
                    tvLeftBattery, pbLeftBattery, tvRightBattery, pbRightBattery, tvCaseBattery, pbCaseBattery, llAnc,
                    tvAncMode, swDeviceFeature, swKeyLayout, swEffectMode, tvEq, tvKeySetting, tvUpgrade, tvAi);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
        // Shows the normal-mode label before any noise report arrives, just as noiseMode starts at
        // OFF.
        binding.tvAncMode.setText(R.string.normality);
    }

    @Override
    public final void initData() {
        // A provider scoped to this activity hands back the same view model instances after a
        // configuration change. On a recreated page deviceInfo is then already set, so the block
        // below is skipped and no second set of dispatchers is registered.
        ViewModelProvider provider = new ViewModelProvider(this);
        viewModel = provider.get(DeviceViewModel.class);
        remoteViewModel = provider.get(RemoteControlViewModel.class);
        DeviceViewModel model = viewModel;
        // Each live data is created once per view model; the dispatcher index picks the one it
        // fills, and the observer kind the view it updates.
        if (model.deviceInfo == null) {
            // Only deviceInfo is tested, but all seven fields are set together here, so that one
            // check stands for all of them.
            model.firmwareInfo = new MutableLiveData();
            model.deviceInfo = new MutableLiveData();
            model.statusInfo = new MutableLiveData();
            model.settings = new MutableLiveData();
            model.connected = new MutableLiveData();
            model.noiseInfo = new MutableLiveData();
            model.batteryInfo = new MutableLiveData();
            // Each dispatcher goes in through a different repository method, so the repository
            // ends up holding seven separate callbacks that all share this model.
            model.repository.attachView(new DeviceDataDispatcher(model, 0));
            model.repository.setStateListener(new DeviceDataDispatcher(model, 1));
            model.repository.setKeyListener(new DeviceDataDispatcher(model, 2));
            model.repository.removeListener(new DeviceDataDispatcher(model, 3));
            model.repository.addListener(new DeviceDataDispatcher(model, 4));
            model.repository.detachView(new DeviceDataDispatcher(model, 5));
            model.repository.addSoundListener(new DeviceDataDispatcher(model, 6));
        }
        // The observers are bound to this activity's lifecycle. LiveData removes them when the
        // activity is destroyed and hands them the latest value when it starts, so a recreated
        // page at once shows what the old one last received.
        model.deviceInfo.observe(this, new DeviceInfoObserver(this, 0));
        model.batteryInfo.observe(this, new DeviceInfoObserver(this, 1));
        model.settings.observe(this, new DeviceInfoObserver(this, 2));
        model.connected.observe(this, new DeviceInfoObserver(this, 3));
        model.statusInfo.observe(this, new DeviceInfoObserver(this, 4));
        model.firmwareInfo.observe(this, new DeviceInfoObserver(this, 5));
        model.noiseInfo.observe(this, new DeviceInfoObserver(this, 6));
        // These requests are made only after every observer is attached, so the replies reach this
        // page.
        model.repository.getDeviceInfo();
        model.repository.reconnect();
        model.repository.loadSettings();
    }

    @Override
    public final void initListeners() {
        // The kind numbers 0 to 6 here and 0 to 2 for the switches belong to two separate listener
        // classes, so the same number means different things in each.
        binding.ivArrow.setOnClickListener(new DeviceClickListener(this, 0));
        binding.llDeviceName.setOnClickListener(new DeviceClickListener(this, 1));
        binding.llAnc.setOnClickListener(new DeviceClickListener(this, 2));
        binding.tvEq.setOnClickListener(new DeviceClickListener(this, 3));
        binding.tvKeySetting.setOnClickListener(new DeviceClickListener(this, 4));
        binding.tvUpgrade.setOnClickListener(new DeviceClickListener(this, 5));
        binding.tvAi.setOnClickListener(new DeviceClickListener(this, 6));
        // An OnCheckedChangeListener fires for setChecked calls made in code as well as for taps,
        // so setting these switches from reported settings also calls these listeners.
        binding.swDeviceFeature.setOnCheckedChangeListener(new DeviceCheckedListener(this, 0));
        binding.swKeyLayout.setOnCheckedChangeListener(new DeviceCheckedListener(this, 1));
        binding.swEffectMode.setOnCheckedChangeListener(new DeviceCheckedListener(this, 2));
    }
}
