/*
 * Holds the views of a device scan screen in final fields set once by the constructor: a root
 * layout, an arrow image, a custom RippleView and the RecyclerView deviceList. getRoot returns the
 * root.
 */
package app.device.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import com.dallavio.audio.ui.customview.RippleView;

import app.binding.BaseBinding;

/**
 * Views of the device scan screen (activity_device_scan).
 */
public final class ScanBinding implements BaseBinding {
    public final LinearLayout rootView;
    public final ImageView ivArrow;
    public final RippleView rippleView;
    /**
     * deviceList is the only field here without a view-type prefix.
     */
    public final RecyclerView deviceList;

    public ScanBinding(LinearLayout root, ImageView ivArrow, RippleView rippleView, RecyclerView deviceList) {
        this.rootView = root;
        this.ivArrow = ivArrow;
        this.rippleView = rippleView;
        this.deviceList = deviceList;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
