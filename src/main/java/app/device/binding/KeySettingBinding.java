/*
 * Holds the views of a key settings screen in final fields that the constructor sets once: a root
 * layout, three images, four gesture rows and seven labels. getRoot returns the root to
 * BaseBinding users.
 */
package app.device.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.BaseBinding;

/**
 * Views of the key settings screen (activity_key_setting).
 */
public final class KeySettingBinding implements BaseBinding {
    public final LinearLayout rootView;
    public final ImageView arrow;
    public final ImageView deviceLeft;
    public final ImageView deviceRight;
    /**
     * Each of the four gesture rows (oneClick, doubleClick, threeClick, longClick) has a matching
     * label ending in Fun. The long-press row is named longClick, while its labels use longPress.
     */
    public final LinearLayout doubleClick;
    public final LinearLayout longClick;
    public final LinearLayout oneClick;
    public final LinearLayout threeClick;
    public final TextView doubleClickFun;
    public final TextView leftEar;
    public final TextView longPress;
    public final TextView longPressFun;
    public final TextView oneClickFun;
    public final TextView rightEar;
    public final TextView threeClickFun;

    /**
     * Views bind by position, in field order. The seven TextView arguments share a type, so a swap
     * compiles and puts text in the wrong place.
     */
    public KeySettingBinding(LinearLayout view, ImageView arrow, ImageView deviceLeft, ImageView deviceRight, LinearLayout doubleClick, LinearLayout longClick, LinearLayout oneClick, LinearLayout threeClick, TextView doubleClickFun, TextView leftEar, TextView longPress, TextView longPressFun, TextView oneClickFun, TextView rightEar, TextView threeClickFun) {
        this.rootView = view;
        this.arrow = arrow;
        this.deviceLeft = deviceLeft;
        this.deviceRight = deviceRight;
        this.doubleClick = doubleClick;
        this.longClick = longClick;
        this.oneClick = oneClick;
        this.threeClick = threeClick;
        this.doubleClickFun = doubleClickFun;
        this.leftEar = leftEar;
        this.longPress = longPress;
        this.longPressFun = longPressFun;
        this.oneClickFun = oneClickFun;
        this.rightEar = rightEar;
        this.threeClickFun = threeClickFun;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
