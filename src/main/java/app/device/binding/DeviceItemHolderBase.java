/*
 * Abstract data-binding base that holds only the DeviceListItem subclasses read in
 * executeBindings, with no divider view.
 */
package app.device.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dallavio.audio.data.DeviceListItem;

public abstract class DeviceItemHolderBase extends ViewDataBinding {
    public static final int UNSET_VALUE = 0;
    public DeviceListItem deviceItem;

    protected DeviceItemHolderBase(final View view) {
        super(view);
    }
}
