/*
 * Mirrors EqSettingObserver for the special EQ page and writes into that activity's
 * EqSettingSpecialBinding. For action 1 it receives CommonEqInfo and redraws the whole page from
 * it: it decides whether the curve is editable from whether the index maps to a built-in preset,
 * passes frequencies and gains to the equalizer view, colors each preset label and icon as
 * selected or not, and shows the operate bar only for the two custom slots. For every other action
 * the value is a Boolean flag, and the page finishes when it turns false. Each update repaints
 * every row, so there is no earlier selection to clear.
 */
package app.auth;

import android.view.View;

import androidx.lifecycle.Observer;

import app.device.binding.EqSettingSpecialBinding;
import app.device.model.DeviceConfig;
import app.eq.listener.EqSettingSpecialListener;
import com.dallavio.audio.R;
import com.dallavio.audio.data.CommonEqInfo;
import com.dallavio.audio.ui.EqSettingSpecialActivity;

public final class EqSettingSpecialObserver implements EqSettingSpecialListener, Observer {
    /**
     * Branch selector for onChanged; 1 is the EQ info stream and any other value is the close
     * flag.
     */
    public final int action;
    /**
     * Activity whose binding is repainted on each update; it is referenced for as long as this
     * observer is registered.
     */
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
            // Expects a non-null Boolean; a null value would throw on unboxing, and true leaves
            // the page as it is.
            default:
                Boolean bool = (Boolean) obj;
                if (!bool.booleanValue()) {
                    eqSettingSpecialActivity.finish();
                    return;
                }
                return;
            case 1:
                // The value must be CommonEqInfo for action 1; its index decides every highlight
                // below and its freq and gain arrays feed the curve.
                CommonEqInfo commonEqInfo = (CommonEqInfo) obj;
                int index = commonEqInfo.getIndex();
                // When fromIndex returns null, the index is treated as custom: the reset icon
                // appears and the equalizer view lets the user drag the curve, while a known
                // preset keeps the curve fixed and hides reset.
                DeviceConfig preset = DeviceConfig.fromIndex(index);
                boolean isCustom = false;
                if (preset == null) {
                    // Rows are matched by exact index: 0 default, 1 pop, 2 jazz, 3 classic, 4 slow
                    // song, 5 country, 32 first custom and 33 second custom. Each selected row
                    // gets button_color and ic_eq_select, and every other row gets hint_text_color
                    // and ic_eq_unselect.
                    isCustom = true;
                }
                ((EqSettingSpecialBinding) eqSettingSpecialActivity.binding).ivReset.setVisibility(isCustom ? View.VISIBLE : View.GONE);
                ((EqSettingSpecialBinding) eqSettingSpecialActivity.binding).equalizerView.setMove(isCustom);
                ((EqSettingSpecialBinding) eqSettingSpecialActivity.binding).equalizerView.setXAxialVal(commonEqInfo.getFreq());
                ((EqSettingSpecialBinding) eqSettingSpecialActivity.binding).equalizerView.setDataVal(commonEqInfo.getGain());
                ((EqSettingSpecialBinding) eqSettingSpecialActivity.binding).tvDefault.setTextColor(index == 0 ? eqSettingSpecialActivity.getColor(R.color.button_color) : eqSettingSpecialActivity.getColor(R.color.hint_text_color));
                ((EqSettingSpecialBinding) eqSettingSpecialActivity.binding).ivDefault.setImageResource(index == 0 ? R.drawable.ic_eq_select : R.drawable.ic_eq_unselect);
                ((EqSettingSpecialBinding) eqSettingSpecialActivity.binding).tvPop.setTextColor(index == 1 ? eqSettingSpecialActivity.getColor(R.color.button_color) : eqSettingSpecialActivity.getColor(R.color.hint_text_color));
                ((EqSettingSpecialBinding) eqSettingSpecialActivity.binding).ivPop.setImageResource(index == 1 ? R.drawable.ic_eq_select : R.drawable.ic_eq_unselect);
                ((EqSettingSpecialBinding) eqSettingSpecialActivity.binding).tvSlowSong.setTextColor(index == 4 ? eqSettingSpecialActivity.getColor(R.color.button_color) : eqSettingSpecialActivity.getColor(R.color.hint_text_color));
                ((EqSettingSpecialBinding) eqSettingSpecialActivity.binding).ivSlowSong.setImageResource(index == 4 ? R.drawable.ic_eq_select : R.drawable.ic_eq_unselect);
                ((EqSettingSpecialBinding) eqSettingSpecialActivity.binding).tvClassic.setTextColor(index == 3 ? eqSettingSpecialActivity.getColor(R.color.button_color) : eqSettingSpecialActivity.getColor(R.color.hint_text_color));
                ((EqSettingSpecialBinding) eqSettingSpecialActivity.binding).ivClassic.setImageResource(index == 3 ? R.drawable.ic_eq_select : R.drawable.ic_eq_unselect);
                ((EqSettingSpecialBinding) eqSettingSpecialActivity.binding).tvJazz.setTextColor(index == 2 ? eqSettingSpecialActivity.getColor(R.color.button_color) : eqSettingSpecialActivity.getColor(R.color.hint_text_color));
                ((EqSettingSpecialBinding) eqSettingSpecialActivity.binding).ivJazz.setImageResource(index == 2 ? R.drawable.ic_eq_select : R.drawable.ic_eq_unselect);
                ((EqSettingSpecialBinding) eqSettingSpecialActivity.binding).tvCountry.setTextColor(index == 5 ? eqSettingSpecialActivity.getColor(R.color.button_color) : eqSettingSpecialActivity.getColor(R.color.hint_text_color));
                ((EqSettingSpecialBinding) eqSettingSpecialActivity.binding).ivCountry.setImageResource(index == 5 ? R.drawable.ic_eq_select : R.drawable.ic_eq_unselect);
                ((EqSettingSpecialBinding) eqSettingSpecialActivity.binding).tvCustom1.setTextColor(index == 32 ? eqSettingSpecialActivity.getColor(R.color.button_color) : eqSettingSpecialActivity.getColor(R.color.hint_text_color));
                ((EqSettingSpecialBinding) eqSettingSpecialActivity.binding).ivCustom1.setImageResource(index == 32 ? R.drawable.ic_eq_select : R.drawable.ic_eq_unselect);
                ((EqSettingSpecialBinding) eqSettingSpecialActivity.binding).tvCustom2.setTextColor(index == 33 ? eqSettingSpecialActivity.getColor(R.color.button_color) : eqSettingSpecialActivity.getColor(R.color.hint_text_color));
                ((EqSettingSpecialBinding) eqSettingSpecialActivity.binding).ivCustom2.setImageResource(index == 33 ? R.drawable.ic_eq_select : R.drawable.ic_eq_unselect);
                ((EqSettingSpecialBinding) eqSettingSpecialActivity.binding).llOperate.setVisibility((index == 32 || index == 33) ? View.VISIBLE : View.GONE);
                // Index 33, for example, highlights only the second custom row and shows the
                // operate bar. An index such as 7 highlights nothing and hides the bar, but it
                // still shows reset if fromIndex has no preset for it.
                return;
        }
    }
}
