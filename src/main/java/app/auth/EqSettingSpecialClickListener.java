/*
 * Routes every click on the special EQ settings page to one action, selected by the code given at
 * construction. Codes 0 to 2 close the page or open the rename and save dialogs, and 3 to 8 apply
 * one of six built-in presets through the view model. Codes 9 and 10 ask the data source for
 * custom slots 32 and 33, and any other code opens the restore confirmation. The dialog objects
 * belong to the activity and are reused, so each dialog branch first checks isAdded so that a
 * dialog already on screen is not shown again.
 */
package app.auth;

import android.view.View;

import app.dialog.EditDialogFragment;
import app.dialog.MessageDialogFragment;
import app.device.model.DeviceConfig;
import app.action.CallbackAction;
import app.dispatch.CallbackAdapter;
import com.google.android.material.internal.b_2;
import com.dallavio.audio.R;
import com.dallavio.audio.ui.EqSettingSpecialActivity;

public final class EqSettingSpecialClickListener implements View.OnClickListener {
    /**
     * Click action code, fixed for the listener's life, so each button gets its own instance.
     */
    public final int action;
    public final EqSettingSpecialActivity activity;

    public EqSettingSpecialClickListener(EqSettingSpecialActivity eqSettingSpecialActivity, int action) {
        this.action = action;
        this.activity = eqSettingSpecialActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        EqSettingSpecialActivity eqSettingSpecialActivity = this.activity;
        switch (action) {
            case 0:
                eqSettingSpecialActivity.finish();
                return;
            case 1:
                EditDialogFragment renameDialog = eqSettingSpecialActivity.eqSettingHelper;
                // Showing a fragment that is already added would fail in the fragment manager, so
                // a second tap while the rename dialog is open does nothing.
                if (!renameDialog.isAdded()) {
                    renameDialog.title = eqSettingSpecialActivity.getString(R.string.rename);
                    renameDialog.hint = eqSettingSpecialActivity.getString(R.string.please_enter_name);
                    // Title, hint and callback are set again on every open, just before show, so
                    // the dialog always carries this activity's callback built with code 18.
                    renameDialog.callback = new CallbackAdapter(18, eqSettingSpecialActivity);
                    renameDialog.show(eqSettingSpecialActivity.getSupportFragmentManager(), eqSettingSpecialActivity.className);
                    return;
                }
                return;
            case 2:
                // The save dialog and the restore dialog in the default branch are the same
                // presetManager instance. Each branch overwrites its title, message and listener,
                // and whichever one is open blocks the other.
                MessageDialogFragment saveDialog = eqSettingSpecialActivity.presetManager;
                if (!saveDialog.isAdded()) {
                    saveDialog.title = eqSettingSpecialActivity.getString(R.string.save);
                    saveDialog.message = eqSettingSpecialActivity.getString(R.string.save_tip);
                    saveDialog.listener = new CallbackAction(20, eqSettingSpecialActivity);
                    saveDialog.show(eqSettingSpecialActivity.getSupportFragmentManager(), eqSettingSpecialActivity.className);
                    return;
                }
                return;
            case 3:
                // Built-in presets are applied at once without a confirmation, mapped as 3
                // default, 4 pop, 5 jazz, 6 classic, 7 slow song and 8 country.
                eqSettingSpecialActivity.viewModel.applyPreset(DeviceConfig.DEFAULT);
                return;
            case 4:
                eqSettingSpecialActivity.viewModel.applyPreset(DeviceConfig.POP_MUSIC);
                return;
            case 5:
                eqSettingSpecialActivity.viewModel.applyPreset(DeviceConfig.JAZZ);
                return;
            case 6:
                eqSettingSpecialActivity.viewModel.applyPreset(DeviceConfig.CLASSIC_MUSIC);
                return;
            case 7:
                eqSettingSpecialActivity.viewModel.applyPreset(DeviceConfig.SLOW_SONG);
                return;
            case 8:
                eqSettingSpecialActivity.viewModel.applyPreset(DeviceConfig.COUNTRY_MUSIC);
                return;
            case 9:
                // Custom slots are not applied from a constant. They are read back by index from
                // the data source: 32 for the first custom entry, and 33 (code 10) for the second,
                // the same indexes the observer checks.
                eqSettingSpecialActivity.viewModel.dataSource.readEqPreset(32);
                return;
            case 10:
                eqSettingSpecialActivity.viewModel.dataSource.readEqPreset(33);
                return;
            // Reached by code 11 and above and by any negative code; it opens the restore
            // confirmation with a listener built from code 15 and this activity.
            default:
                MessageDialogFragment restoreDialog = eqSettingSpecialActivity.presetManager;
                if (!restoreDialog.isAdded()) {
                    restoreDialog.title = eqSettingSpecialActivity.getString(R.string.restore_sound);
                    restoreDialog.message = eqSettingSpecialActivity.getString(R.string.restore_sound_tip);
                    restoreDialog.listener = new b_2(15, eqSettingSpecialActivity);
                    restoreDialog.show(eqSettingSpecialActivity.getSupportFragmentManager(), eqSettingSpecialActivity.className);
                    return;
                }
                return;
        }
    }
}
