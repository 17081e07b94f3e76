/*
 * Observes two streams for the key settings page. Action 0 takes a Boolean and closes the page
 * when it is false, and any other action takes UiInfo and fills the four press-function labels.
 * The labels use the left or right fields of UiInfo, chosen by the side stored in the activity's
 * view model when the update arrives. Each function value is turned into a string resource by
 * KeySettingActivity.getFunctionNameRes.
 */
package app.auth;

import androidx.lifecycle.Observer;

import app.device.binding.KeySettingBinding;
import com.dallavio.audio.data.DeviceSide;
import com.dallavio.audio.data.UiInfo;
import com.dallavio.audio.ui.KeySettingActivity;
import com.selviro.lib.util.LogUtil;

public final class KeySettingObserver implements Observer {
    public final int action;
    public final KeySettingActivity activity;

    public KeySettingObserver(KeySettingActivity keySettingActivity, int action) {
        this.action = action;
        this.activity = keySettingActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        int action = this.action;
        KeySettingActivity keySettingActivity = this.activity;
        switch (action) {
            case 0:
                // A null flag would throw when unboxed; true keeps the page open.
                Boolean bool = (Boolean) obj;
                if (!bool.booleanValue()) {
                    keySettingActivity.finish();
                    return;
                }
                return;
            default:
                UiInfo uiInfo = (UiInfo) obj;
                // The side is read at update time, not at registration, so a side switch made
                // before the reply makes that reply render for the new side. A null UiInfo or a
                // null side leaves the labels unchanged.
                DeviceSide deviceSide = keySettingActivity.viewModel.side;
                if (uiInfo != null && deviceSide != null) {
                    if (deviceSide == DeviceSide.LEFT) {
                        ((KeySettingBinding) keySettingActivity.binding).oneClickFun.setText(KeySettingActivity.getFunctionNameRes(uiInfo.getLeftOneClickFunction()));
                        ((KeySettingBinding) keySettingActivity.binding).doubleClickFun.setText(KeySettingActivity.getFunctionNameRes(uiInfo.getLeftTwoClickFunction()));
                        ((KeySettingBinding) keySettingActivity.binding).threeClickFun.setText(KeySettingActivity.getFunctionNameRes(uiInfo.getLeftThreeClickFunction()));
                        ((KeySettingBinding) keySettingActivity.binding).longPressFun.setText(KeySettingActivity.getFunctionNameRes(uiInfo.getLeftLongClickFunction()));
                        return;
                    } else if (deviceSide == DeviceSide.RIGHT) {
                        ((KeySettingBinding) keySettingActivity.binding).oneClickFun.setText(KeySettingActivity.getFunctionNameRes(uiInfo.getRightOneClickFunction()));
                        ((KeySettingBinding) keySettingActivity.binding).doubleClickFun.setText(KeySettingActivity.getFunctionNameRes(uiInfo.getRightTwoClickFunction()));
                        ((KeySettingBinding) keySettingActivity.binding).threeClickFun.setText(KeySettingActivity.getFunctionNameRes(uiInfo.getRightThreeClickFunction()));
                        ((KeySettingBinding) keySettingActivity.binding).longPressFun.setText(KeySettingActivity.getFunctionNameRes(uiInfo.getRightLongClickFunction()));
                        return;
                    } else {
                        // A side that is neither LEFT nor RIGHT is only logged under the
                        // activity's class name, and the labels keep their previous text.
                        LogUtil.debug(keySettingActivity.className, "NO MATCH SIDE");
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
