/*
 * Stores the six views it receives in final fields and returns the root LinearLayout from getRoot.
 * It does no inflation, lookup or null checks, so the screen code gets exactly what the caller
 * passed.
 */
package app.device.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.binding.BaseBinding;

/**
 * Views of the earphone type screen (activity_brand).
 */
public final class BrandBinding implements BaseBinding {
    public final LinearLayout rootView;
    public final ImageView ivArrow;
    public final LinearLayout llEarClip;
    public final LinearLayout llEarLoop;
    public final LinearLayout llHalter;
    public final LinearLayout llHeadset;

    /**
     * Arguments map to fields by position; the four LinearLayouts share a type, so swapping two of
     * them at a call site still compiles and binds the wrong views.
     */
    public BrandBinding(LinearLayout rootView, ImageView ivArrow, LinearLayout llEarClip, LinearLayout llEarLoop,
            LinearLayout llHalter, LinearLayout llHeadset) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.llEarClip = llEarClip;
        this.llEarLoop = llEarLoop;
        this.llHalter = llHalter;
        this.llHeadset = llHeadset;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
