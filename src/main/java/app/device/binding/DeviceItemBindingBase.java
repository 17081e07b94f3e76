/*
 * Abstract data-binding base for device rows that keeps the divider view and a mutable
 * DeviceListItem that subclasses read when binding.
 */
package app.device.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dallavio.audio.data.DeviceListItem;

public abstract class DeviceItemBindingBase extends ViewDataBinding {
    public static final int UNSET_VALUE = 0;
    public final View dividerView;
    public DeviceListItem deviceItem;

    public DeviceItemBindingBase(final View view, final View dividerView) {
        super(view);
        this.dividerView = dividerView;
    }
}
