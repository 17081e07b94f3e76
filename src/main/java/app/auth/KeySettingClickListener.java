/*
 * Dispatches clicks on the key settings page by action code. The codes close the page, open the
 * function picker for one of four press types, or switch between the left and right device side. A
 * side switch writes the new side into the view model, asks the data source for key settings
 * again, and updates the activity's side selection, in that order. It does nothing when that side
 * is already selected, so repeated taps send no extra requests.
 */
package app.auth;

import android.view.View;

import app.device.model.ClickType;
import viewmodel.DeviceSideViewModel;
import com.dallavio.audio.data.DeviceSide;
import com.dallavio.audio.ui.KeySettingActivity;

public final class KeySettingClickListener implements View.OnClickListener {
    public final int action;
    public final KeySettingActivity activity;

    public KeySettingClickListener(KeySettingActivity keySettingActivity, int action) {
        this.action = action;
        this.activity = keySettingActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        KeySettingActivity keySettingActivity = this.activity;
        switch (action) {
            case 0:
                keySettingActivity.finish();
                return;
            case 1:
                // Codes 1 to 4 open the picker for single, double, triple and long presses; the
                // activity handles the picker and any change that results.
                keySettingActivity.showFunctionPicker(ClickType.CLICK);
                return;
            case 2:
                keySettingActivity.showFunctionPicker(ClickType.DOUBLE_CLICK);
                return;
            case 3:
                keySettingActivity.showFunctionPicker(ClickType.TRIPLE_HIT);
                return;
            case 4:
                keySettingActivity.showFunctionPicker(ClickType.LONG_PRESS);
                return;
            case 5: {
                DeviceSideViewModel deviceSideViewModel = keySettingActivity.viewModel;
                // The side is stored before requestKeySettings, and KeySettingObserver reads
                // viewModel.side when UiInfo arrives, so the next update fills the labels for the
                // new side rather than the old one.
                if (deviceSideViewModel.side != DeviceSide.LEFT) {
                    DeviceSide deviceSide = DeviceSide.LEFT;
                    deviceSideViewModel.side = deviceSide;
                    deviceSideViewModel.dataSource.requestKeySettings();
                    keySettingActivity.updateSideSelection(deviceSide);
                    return;
                }
                return;
            }
            case 6: {
                DeviceSideViewModel deviceSideViewModel = keySettingActivity.viewModel;
                if (deviceSideViewModel.side != DeviceSide.RIGHT) {
                    DeviceSide deviceSide = DeviceSide.RIGHT;
                    deviceSideViewModel.side = deviceSide;
                    deviceSideViewModel.dataSource.requestKeySettings();
                    keySettingActivity.updateSideSelection(deviceSide);
                    return;
                }
                return;
            }
            // Code 7 behaves exactly like code 5 and selects left.
            case 7: {
                DeviceSideViewModel deviceSideViewModel = keySettingActivity.viewModel;
                if (deviceSideViewModel.side != DeviceSide.LEFT) {
                    DeviceSide deviceSide = DeviceSide.LEFT;
                    deviceSideViewModel.side = deviceSide;
                    deviceSideViewModel.dataSource.requestKeySettings();
                    keySettingActivity.updateSideSelection(deviceSide);
                    return;
                }
                return;
            }
            // Every code above 7, and any negative code, behaves like code 6 and selects right.
            default: {
                DeviceSideViewModel deviceSideViewModel = keySettingActivity.viewModel;
                if (deviceSideViewModel.side != DeviceSide.RIGHT) {
                    DeviceSide deviceSide = DeviceSide.RIGHT;
                    deviceSideViewModel.side = deviceSide;
                    deviceSideViewModel.dataSource.requestKeySettings();
                    keySettingActivity.updateSideSelection(deviceSide);
                    return;
                }
                return;
            }
        }
    }
}
