package app.auth;

import androidx.lifecycle.Observer;

import app.device.binding.EqSettingSpecialBinding;
import app.device.model.DeviceConfig;
import app.eq.listener.EqSettingSpecialListener;
import com.dallavio.audio.R;
import com.dallavio.audio.data.CommonEqInfo;
import com.dallavio.audio.ui.EqSettingSpecialActivity;

public final class EqSettingSpecialObserver implements EqSettingSpecialListener, Observer {
    public final int action;
    public final EqSettingSpecialActivity activity;

    public EqSettingSpecialObserver(EqSettingSpecialActivity eqSettingSpecialActivity, int action) {
        this.action = action;
        this.activity = eqSettingSpecialActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        int action = this.action;
        EqSettingSpecialActivity eqSettingSpecialActivity = this.activity;
        // Action 1 observes the selected EQ; any other action closes the page once the flag turns false.
        switch (action) {
            default:
                Boolean bool = (Boolean) obj;
                if (!bool.booleanValue()) {
                    eqSettingSpecialActivity.finish();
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
                ((EqSettingSpecialBinding) eqSettingSpecialActivity.binding).nonPresetView.setVisibility(isCustom ? 0 : 8);
                ((EqSettingSpecialBinding) eqSettingSpecialActivity.binding).eqView.setMove(isCustom);
                ((EqSettingSpecialBinding) eqSettingSpecialActivity.binding).eqView.setXAxialVal(commonEqInfo.getFreq());
                ((EqSettingSpecialBinding) eqSettingSpecialActivity.binding).eqView.setDataVal(commonEqInfo.getGain());
                ((EqSettingSpecialBinding) eqSettingSpecialActivity.binding).tvEq0.setTextColor(index == 0 ? eqSettingSpecialActivity.getColor(R.color.button_color) : eqSettingSpecialActivity.getColor(R.color.hint_text_color));
                ((EqSettingSpecialBinding) eqSettingSpecialActivity.binding).ivEq0.setImageResource(index == 0 ? R.drawable.ic_eq_select : R.drawable.ic_eq_unselect);
                ((EqSettingSpecialBinding) eqSettingSpecialActivity.binding).tvEq1.setTextColor(index == 1 ? eqSettingSpecialActivity.getColor(R.color.button_color) : eqSettingSpecialActivity.getColor(R.color.hint_text_color));
                ((EqSettingSpecialBinding) eqSettingSpecialActivity.binding).ivEq1.setImageResource(index == 1 ? R.drawable.ic_eq_select : R.drawable.ic_eq_unselect);
                ((EqSettingSpecialBinding) eqSettingSpecialActivity.binding).tvEq4.setTextColor(index == 4 ? eqSettingSpecialActivity.getColor(R.color.button_color) : eqSettingSpecialActivity.getColor(R.color.hint_text_color));
                ((EqSettingSpecialBinding) eqSettingSpecialActivity.binding).ivEq4.setImageResource(index == 4 ? R.drawable.ic_eq_select : R.drawable.ic_eq_unselect);
                ((EqSettingSpecialBinding) eqSettingSpecialActivity.binding).tvEq3.setTextColor(index == 3 ? eqSettingSpecialActivity.getColor(R.color.button_color) : eqSettingSpecialActivity.getColor(R.color.hint_text_color));
                ((EqSettingSpecialBinding) eqSettingSpecialActivity.binding).ivEq3.setImageResource(index == 3 ? R.drawable.ic_eq_select : R.drawable.ic_eq_unselect);
                ((EqSettingSpecialBinding) eqSettingSpecialActivity.binding).tvEq2.setTextColor(index == 2 ? eqSettingSpecialActivity.getColor(R.color.button_color) : eqSettingSpecialActivity.getColor(R.color.hint_text_color));
                ((EqSettingSpecialBinding) eqSettingSpecialActivity.binding).ivEq2.setImageResource(index == 2 ? R.drawable.ic_eq_select : R.drawable.ic_eq_unselect);
                ((EqSettingSpecialBinding) eqSettingSpecialActivity.binding).tvEq5.setTextColor(index == 5 ? eqSettingSpecialActivity.getColor(R.color.button_color) : eqSettingSpecialActivity.getColor(R.color.hint_text_color));
                ((EqSettingSpecialBinding) eqSettingSpecialActivity.binding).ivEq5.setImageResource(index == 5 ? R.drawable.ic_eq_select : R.drawable.ic_eq_unselect);
                ((EqSettingSpecialBinding) eqSettingSpecialActivity.binding).tvEq32.setTextColor(index == 32 ? eqSettingSpecialActivity.getColor(R.color.button_color) : eqSettingSpecialActivity.getColor(R.color.hint_text_color));
                ((EqSettingSpecialBinding) eqSettingSpecialActivity.binding).ivEq32.setImageResource(index == 32 ? R.drawable.ic_eq_select : R.drawable.ic_eq_unselect);
                ((EqSettingSpecialBinding) eqSettingSpecialActivity.binding).tvEq33.setTextColor(index == 33 ? eqSettingSpecialActivity.getColor(R.color.button_color) : eqSettingSpecialActivity.getColor(R.color.hint_text_color));
                ((EqSettingSpecialBinding) eqSettingSpecialActivity.binding).ivEq33.setImageResource(index == 33 ? R.drawable.ic_eq_select : R.drawable.ic_eq_unselect);
                ((EqSettingSpecialBinding) eqSettingSpecialActivity.binding).customEqView.setVisibility((index == 32 || index == 33) ? 0 : 8);
                return;
        }
    }
}
