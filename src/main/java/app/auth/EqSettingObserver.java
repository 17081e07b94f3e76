package app.auth;

import androidx.lifecycle.Observer;

import app.device.binding.EqSettingBinding;
import app.device.model.DeviceConfig;
import app.eq.listener.EqSettingListener;
import com.dallavio.audio.R;
import com.dallavio.audio.data.CommonEqInfo;
import com.dallavio.audio.ui.EqSettingActivity;

public final class EqSettingObserver implements EqSettingListener, Observer {
    public final int action;
    public final EqSettingActivity activity;

    public EqSettingObserver(EqSettingActivity eqSettingActivity, int action) {
        this.action = action;
        this.activity = eqSettingActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        int action = this.action;
        EqSettingActivity eqSettingActivity = this.activity;
        // Action 1 observes the selected EQ; any other action closes the page once the flag turns false.
        switch (action) {
            default:
                Boolean bool = (Boolean) obj;
                if (!bool.booleanValue()) {
                    eqSettingActivity.finish();
                    return;
                }
                return;
            case 1:
                CommonEqInfo commonEqInfo = (CommonEqInfo) obj;
                int index = commonEqInfo.getIndex();
                DeviceConfig preset = DeviceConfig.fromIndex(index);
                boolean isCustom = false;
                if (preset == null) {
                    isCustom = true;
                }
                ((EqSettingBinding) eqSettingActivity.binding).nonPresetView.setVisibility(isCustom ? 0 : 8);
                ((EqSettingBinding) eqSettingActivity.binding).eqView.setMove(isCustom);
                ((EqSettingBinding) eqSettingActivity.binding).eqView.setXAxialVal(commonEqInfo.getFreq());
                ((EqSettingBinding) eqSettingActivity.binding).eqView.setDataVal(commonEqInfo.getGain());
                ((EqSettingBinding) eqSettingActivity.binding).tvEq0.setTextColor(index == 0 ? eqSettingActivity.getColor(R.color.button_color) : eqSettingActivity.getColor(R.color.hint_text_color));
                ((EqSettingBinding) eqSettingActivity.binding).ivEq0.setImageResource(index == 0 ? R.drawable.ic_eq_select : R.drawable.ic_eq_unselect);
                ((EqSettingBinding) eqSettingActivity.binding).tvEq1.setTextColor(index == 1 ? eqSettingActivity.getColor(R.color.button_color) : eqSettingActivity.getColor(R.color.hint_text_color));
                ((EqSettingBinding) eqSettingActivity.binding).ivEq1.setImageResource(index == 1 ? R.drawable.ic_eq_select : R.drawable.ic_eq_unselect);
                ((EqSettingBinding) eqSettingActivity.binding).tvEq4.setTextColor(index == 4 ? eqSettingActivity.getColor(R.color.button_color) : eqSettingActivity.getColor(R.color.hint_text_color));
                ((EqSettingBinding) eqSettingActivity.binding).ivEq4.setImageResource(index == 4 ? R.drawable.ic_eq_select : R.drawable.ic_eq_unselect);
                ((EqSettingBinding) eqSettingActivity.binding).tvEq3.setTextColor(index == 3 ? eqSettingActivity.getColor(R.color.button_color) : eqSettingActivity.getColor(R.color.hint_text_color));
                ((EqSettingBinding) eqSettingActivity.binding).ivEq3.setImageResource(index == 3 ? R.drawable.ic_eq_select : R.drawable.ic_eq_unselect);
                ((EqSettingBinding) eqSettingActivity.binding).tvEq2.setTextColor(index == 2 ? eqSettingActivity.getColor(R.color.button_color) : eqSettingActivity.getColor(R.color.hint_text_color));
                ((EqSettingBinding) eqSettingActivity.binding).ivEq2.setImageResource(index == 2 ? R.drawable.ic_eq_select : R.drawable.ic_eq_unselect);
                ((EqSettingBinding) eqSettingActivity.binding).tvEq5.setTextColor(index == 5 ? eqSettingActivity.getColor(R.color.button_color) : eqSettingActivity.getColor(R.color.hint_text_color));
                ((EqSettingBinding) eqSettingActivity.binding).ivEq5.setImageResource(index == 5 ? R.drawable.ic_eq_select : R.drawable.ic_eq_unselect);
                ((EqSettingBinding) eqSettingActivity.binding).tvEq32.setTextColor(index == 32 ? eqSettingActivity.getColor(R.color.button_color) : eqSettingActivity.getColor(R.color.hint_text_color));
                ((EqSettingBinding) eqSettingActivity.binding).ivEq32.setImageResource(index == 32 ? R.drawable.ic_eq_select : R.drawable.ic_eq_unselect);
                ((EqSettingBinding) eqSettingActivity.binding).tvEq33.setTextColor(index == 33 ? eqSettingActivity.getColor(R.color.button_color) : eqSettingActivity.getColor(R.color.hint_text_color));
                ((EqSettingBinding) eqSettingActivity.binding).ivEq33.setImageResource(index == 33 ? R.drawable.ic_eq_select : R.drawable.ic_eq_unselect);
                ((EqSettingBinding) eqSettingActivity.binding).customEqView.setVisibility((index == 32 || index == 33) ? 0 : 8);
                return;
        }
    }
}
