package callback;

import com.dallavio.audio.data.DeviceSide;
import com.dallavio.audio.ui.KeySettingActivity;

import java.util.List;

import app.device.model.ClickType;
import app.device.model.FunctionType;
import app.dialog.ResultCallback;

/**
 * The function picked on the key settings screen for one gesture of one earbud: the status is the
 * picked row, which indexes the offered functions; the earbuds get the new binding.
 */
public final class FunctionPickListener implements ResultCallback {
    public final KeySettingActivity activity;
    public final List<FunctionType> functionTypes;
    public final DeviceSide side;
    public final ClickType clickType;

    public FunctionPickListener(KeySettingActivity activity, List<FunctionType> functionTypes, DeviceSide side,
            ClickType clickType) {
        this.activity = activity;
        this.functionTypes = functionTypes;
        this.side = side;
        this.clickType = clickType;
    }

    @Override
    public void onResult(int position, String label) {
        if (position < 0 || position >= functionTypes.size()) {
            return;
        }
        activity.viewModel.dataSource.applyKeyEvent(side, clickType, functionTypes.get(position));
    }
}
