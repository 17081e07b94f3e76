package app.auth;

import android.view.View;

import com.dallavio.audio.R;
import com.dallavio.audio.data.CommonEqInfo;
import com.dallavio.audio.ui.EqSettingActivity;
import com.selviro.lib.util.SpUtil;
import com.selviro.lib.util.StringUtil;
import com.selviro.lib.util.ToastUtil;

import app.device.binding.EqSettingBinding;
import app.device.model.DeviceConfig;
import app.dialog.DeviceConnectCallback;
import app.dialog.EditDialogFragment;
import app.dialog.MessageDialogCallback;
import app.dialog.MessageDialogFragment;
import app.dispatch.CallbackAdapter;

/**
 * The EQ screen's actions: 0 close, 1 rename the selected custom EQ, 2 save it (curve and names),
 * 3 to 8 the presets, 9 and 10 the two custom EQs, 11 reset the selected custom EQ. The rename and
 * save dialogs answer this listener.
 */
public final class EqSettingClickListener implements View.OnClickListener, DeviceConnectCallback, MessageDialogCallback {
    public final int action;
    public final EqSettingActivity activity;

    public EqSettingClickListener(EqSettingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                activity.finish();
                return;
            case 1: {
                EditDialogFragment renameDialog = activity.equalizerAdapter;
                if (!renameDialog.isAdded()) {
                    renameDialog.title = activity.getString(R.string.rename);
                    renameDialog.hint = activity.getString(R.string.please_enter_name);
                    renameDialog.callback = this;
                    renameDialog.show(activity.getSupportFragmentManager(), activity.className);
                }
                return;
            }
            case 2: {
                MessageDialogFragment saveDialog = activity.presetAdapter;
                if (!saveDialog.isAdded()) {
                    saveDialog.title = activity.getString(R.string.save);
                    saveDialog.message = activity.getString(R.string.save_tip);
                    saveDialog.listener = this;
                    saveDialog.show(activity.getSupportFragmentManager(), activity.className);
                }
                return;
            }
            case 3:
                activity.viewModel.applyPreset(DeviceConfig.DEFAULT);
                return;
            case 4:
                activity.viewModel.applyPreset(DeviceConfig.POP_MUSIC);
                return;
            case 5:
                activity.viewModel.applyPreset(DeviceConfig.JAZZ);
                return;
            case 6:
                activity.viewModel.applyPreset(DeviceConfig.CLASSIC_MUSIC);
                return;
            case 7:
                activity.viewModel.applyPreset(DeviceConfig.SLOW_SONG);
                return;
            case 8:
                activity.viewModel.applyPreset(DeviceConfig.COUNTRY_MUSIC);
                return;
            case 9:
                activity.viewModel.dataSource.readEqPreset(32);
                return;
            case 10:
                activity.viewModel.dataSource.readEqPreset(33);
                return;
            default: {
                MessageDialogFragment restoreDialog = activity.presetAdapter;
                if (!restoreDialog.isAdded()) {
                    restoreDialog.title = activity.getString(R.string.restore_sound);
                    restoreDialog.message = activity.getString(R.string.restore_sound_tip);
                    restoreDialog.listener = new CallbackAdapter(17, activity);
                    restoreDialog.show(activity.getSupportFragmentManager(), activity.className);
                }
            }
        }
    }

    /** The new name of the selected custom EQ (index 32 or 33). */
    @Override
    public void onConnectRequest(String name) {
        if (StringUtil.isNullOrEmpty(name)) {
            ToastUtil.showToast(activity, activity.getString(R.string.please_enter_name));
            return;
        }
        CommonEqInfo eqInfo = (CommonEqInfo) activity.viewModel.getVersionLiveData().getValue();
        if (eqInfo == null) {
            return;
        }
        EqSettingBinding binding = activity.binding;
        if (eqInfo.getIndex() == 32) {
            binding.tvCustom1.setText(name);
        } else if (eqInfo.getIndex() == 33) {
            binding.tvCustom2.setText(name);
        }
    }

    /** Saves the curve on screen under the selected custom EQ, and the custom names. */
    @Override
    public void onConfirm() {
        CommonEqInfo eqInfo = (CommonEqInfo) activity.viewModel.getVersionLiveData().getValue();
        if (eqInfo != null && eqInfo.getIndex() >= 32) {
            activity.viewModel.dataSource.applyEq(eqInfo.getIndex(), com.bumptech.glide.e_2.d,
                    activity.binding.equalizerView.dataValues);
        }
        SpUtil.getInstance().putString("eq_custom_name_1", activity.binding.tvCustom1.getText().toString());
        SpUtil.getInstance().putString("eq_custom_name_2", activity.binding.tvCustom2.getText().toString());
    }

    @Override
    public void onCancel() {
        // Nothing was changed.
    }
}
