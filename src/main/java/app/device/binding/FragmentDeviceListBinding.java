/*
 * Holds the list, empty-state and add views of a device list tab plus its root, each set once by
 * the constructor. getRoot returns the root layout given as the first argument.
 */
package app.device.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.BaseBinding;

/**
 * Views of the device list tab (fragment_device_list).
 */
public final class FragmentDeviceListBinding implements BaseBinding {
    public final LinearLayout rootView;
    /**
     * Both llNoDevice and rvDeviceList are held, and this class leaves choosing which one to show
     * to its user.
     */
    public final LinearLayout llNoDevice;
    public final RecyclerView rvDeviceList;
    public final TextView tvAddDevice;

    public FragmentDeviceListBinding(LinearLayout view, LinearLayout llNoDevice, RecyclerView rvDeviceList, TextView tvAddDevice) {
        this.rootView = view;
        this.llNoDevice = llNoDevice;
        this.rvDeviceList = rvDeviceList;
        this.tvAddDevice = tvAddDevice;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
