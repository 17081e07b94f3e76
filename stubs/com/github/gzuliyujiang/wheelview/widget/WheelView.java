// Stand-in for AndroidPicker's WheelView (com.github.gzu-liyujiang.AndroidPicker, JitPack only):
// the platform NumberPicker showing a list of options; reports the chosen position and item.
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends NumberPicker {

    private final List<Object> data = new ArrayList<>();

    public WheelView(Context context) {
        super(context);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
    }

    public final void setData(List<?> items) {
        data.clear();
        data.addAll(items);
        String[] labels = new String[Math.max(1, data.size())];
        labels[0] = "";
        for (int i = 0; i < data.size(); i++) {
            labels[i] = String.valueOf(data.get(i));
        }
        // The range shrinks before new labels are set so NumberPicker never sees fewer labels
        // than values.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(labels.length - 1);
        setDisplayedValues(labels);
    }

    public int getCurrentPosition() {
        return getValue();
    }

    /**
     * The chosen option, or null while there are none.
     */
    public Object getCurrentItem() {
        int position = getValue();
        return position < data.size() ? data.get(position) : null;
    }
}
