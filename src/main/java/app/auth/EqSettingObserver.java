/*
 * Reacts to LiveData updates for the EQ settings page, and each instance handles one observed
 * value, chosen by the action code passed to the constructor. For action 1 it takes the current EQ
 * info and redraws the page. It decides whether the curve is editable, gives the frequency and
 * gain arrays to the equalizer view, and highlights at most one preset row by its index. For any
 * other action it treats the value as a flag and finishes the activity when the flag is false. It
 * keeps no state beyond the activity it was built for, and it writes straight into that activity's
 * binding, so the binding must exist before the first update arrives.
 */
package app.auth;

import android.view.View;

import androidx.lifecycle.Observer;

import app.device.binding.EqSettingBinding;
import app.device.model.DeviceConfig;
import app.eq.listener.EqSettingListener;
import com.dallavio.audio.R;
import com.dallavio.audio.data.CommonEqInfo;
import com.dallavio.audio.ui.EqSettingActivity;

public final class EqSettingObserver implements EqSettingListener, Observer {
    /**
     * Chooses the branch in onChanged: 1 means the EQ info stream and every other value means the
     * finish flag, so each registration needs its own instance.
     */
    public final int action;
    /**
     * Activity whose binding and lifecycle this observer drives; it is held for as long as the
     * observer stays registered.
     */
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
            // The default branch expects a non-null Boolean: true leaves the page open, false
            // finishes it, and a null would throw when it is unboxed.
            default:
                Boolean bool = (Boolean) obj;
                if (!bool.booleanValue()) {
                    eqSettingActivity.finish();
                    return;
                }
                return;
            case 1:
                // Index values map to rows as 0 default, 1 pop, 2 jazz, 3 classic, 4 slow song, 5
                // country, and 32 and 33 for the two custom slots; any other index highlights no
                // row at all.
                CommonEqInfo commonEqInfo = (CommonEqInfo) obj;
                int index = commonEqInfo.getIndex();
                // An index with no matching DeviceConfig preset counts as custom, so the reset
                // icon is shown and the equalizer view lets the points move; an index that matches
                // a preset hides reset and locks the curve.
                DeviceConfig preset = DeviceConfig.fromIndex(index);
                boolean isCustom = false;
                if (preset == null) {
                    isCustom = true;
                }
                ((EqSettingBinding) eqSettingActivity.binding).ivReset.setVisibility(isCustom ? View.VISIBLE : View.GONE);
                ((EqSettingBinding) eqSettingActivity.binding).equalizerView.setMove(isCustom);
                ((EqSettingBinding) eqSettingActivity.binding).equalizerView.setXAxialVal(commonEqInfo.getFreq());
                ((EqSettingBinding) eqSettingActivity.binding).equalizerView.setDataVal(commonEqInfo.getGain());
                ((EqSettingBinding) eqSettingActivity.binding).tvDefault.setTextColor(index == 0 ? eqSettingActivity.getColor(R.color.button_color) : eqSettingActivity.getColor(R.color.hint_text_color));
                ((EqSettingBinding) eqSettingActivity.binding).ivDefault.setImageResource(index == 0 ? R.drawable.ic_eq_select : R.drawable.ic_eq_unselect);
                ((EqSettingBinding) eqSettingActivity.binding).tvPop.setTextColor(index == 1 ? eqSettingActivity.getColor(R.color.button_color) : eqSettingActivity.getColor(R.color.hint_text_color));
                ((EqSettingBinding) eqSettingActivity.binding).ivPop.setImageResource(index == 1 ? R.drawable.ic_eq_select : R.drawable.ic_eq_unselect);
                ((EqSettingBinding) eqSettingActivity.binding).tvSlowSong.setTextColor(index == 4 ? eqSettingActivity.getColor(R.color.button_color) : eqSettingActivity.getColor(R.color.hint_text_color));
                ((EqSettingBinding) eqSettingActivity.binding).ivSlowSong.setImageResource(index == 4 ? R.drawable.ic_eq_select : R.drawable.ic_eq_unselect);
                ((EqSettingBinding) eqSettingActivity.binding).tvClassic.setTextColor(index == 3 ? eqSettingActivity.getColor(R.color.button_color) : eqSettingActivity.getColor(R.color.hint_text_color));
                ((EqSettingBinding) eqSettingActivity.binding).ivClassic.setImageResource(index == 3 ? R.drawable.ic_eq_select : R.drawable.ic_eq_unselect);
                ((EqSettingBinding) eqSettingActivity.binding).tvJazz.setTextColor(index == 2 ? eqSettingActivity.getColor(R.color.button_color) : eqSettingActivity.getColor(R.color.hint_text_color));
                ((EqSettingBinding) eqSettingActivity.binding).ivJazz.setImageResource(index == 2 ? R.drawable.ic_eq_select : R.drawable.ic_eq_unselect);
                ((EqSettingBinding) eqSettingActivity.binding).tvCountry.setTextColor(index == 5 ? eqSettingActivity.getColor(R.color.button_color) : eqSettingActivity.getColor(R.color.hint_text_color));
                ((EqSettingBinding) eqSettingActivity.binding).ivCountry.setImageResource(index == 5 ? R.drawable.ic_eq_select : R.drawable.ic_eq_unselect);
                ((EqSettingBinding) eqSettingActivity.binding).tvCustom1.setTextColor(index == 32 ? eqSettingActivity.getColor(R.color.button_color) : eqSettingActivity.getColor(R.color.hint_text_color));
                ((EqSettingBinding) eqSettingActivity.binding).ivCustom1.setImageResource(index == 32 ? R.drawable.ic_eq_select : R.drawable.ic_eq_unselect);
                ((EqSettingBinding) eqSettingActivity.binding).tvCustom2.setTextColor(index == 33 ? eqSettingActivity.getColor(R.color.button_color) : eqSettingActivity.getColor(R.color.hint_text_color));
                ((EqSettingBinding) eqSettingActivity.binding).ivCustom2.setImageResource(index == 33 ? R.drawable.ic_eq_select : R.drawable.ic_eq_unselect);
                ((EqSettingBinding) eqSettingActivity.binding).llOperate.setVisibility((index == 32 || index == 33) ? View.VISIBLE : View.GONE);
                // The operate bar depends only on the index being 32 or 33, separately from the
                // fromIndex check above. For example, index 32 highlights the first custom row and
                // shows the bar, while index 1 highlights pop and hides the bar.
                return;
        }
    }
}
