// Stand-in for AndroidPicker's OptionWheelLayout (com.github.gzu-liyujiang.AndroidPicker, JitPack
// only): shows a list of options on a wheel; getWheelView() tells the chosen one.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.List;

public class OptionWheelLayout extends BaseWheelLayout {

    public OptionWheelLayout(Context context) {
        super(context);
    }

    public OptionWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<?> data) {
        wheelView.setData(data);
    }

    /**
     * Chooses the option at position; a position outside the options is ignored.
     */
    public void setDefaultPosition(int position) {
        if (position >= wheelView.getMinValue() && position <= wheelView.getMaxValue()) {
            wheelView.setValue(position);
        }
    }

    public WheelView getWheelView() {
        return wheelView;
    }
}
