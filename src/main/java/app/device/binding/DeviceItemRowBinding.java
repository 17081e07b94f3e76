/*
 * Data binding for a device list row that shows a product image, a device name and a MAC address
 * taken from a DeviceListItem. The constructor collects the layout's views into a five-slot array,
 * stores them in fields, tags the root with this binding and marks bindings dirty before
 * requesting a rebind. executeBindings later takes and clears the dirty flags under the lock and
 * writes the item's values into the views, or clears the views when no item is set.
 */
package app.device.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dallavio.audio.R;
import com.dallavio.audio.data.DeviceListItem;

public final class DeviceItemRowBinding extends DeviceItemBindingBase {
    /**
     * Maps the divider view id to slot 4 of the array that bindFields fills.
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    public final ImageView deviceImageView;
    public final TextView deviceNameView;
    /**
     * Starts at -1 so every bit reads as dirty until the constructor narrows it to 2.
     */
    public long dirtyFlags = -1L;
    public final TextView macView;

    static {
        viewIndexMap.put(R.id.divider, 4);
    }

    public DeviceItemRowBinding(final View view) {
        this(view, bindFields(view));
    }

    private DeviceItemRowBinding(final View view, final Object[] array) {
        // Slot 4 is the divider handed to the base class; slots 0 to 3 are the root, image, name
        // and MAC views, in the order the casts read them.
        super(view, (View) array[4]);
        final LinearLayout rootView = (LinearLayout) array[0];
        rootView.setTag((Object) null);
        final ImageView deviceImageView = (ImageView) array[1];
        (this.deviceImageView = deviceImageView).setTag((Object) null);
        final TextView deviceNameView = (TextView) array[2];
        (this.deviceNameView = deviceNameView).setTag((Object) null);
        final TextView macView = (TextView) array[3];
        (this.macView = macView).setTag((Object) null);
        view.setTag(R.id.dataBinding, (Object) this);
        synchronized (this) {
            // Value 2 falls inside the 0x3 mask used by executeBindings, so the first rebind
            // writes the views even before an item is set.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    private static Object[] bindFields(final View view) {
        final SparseIntArray viewIndexMap = DeviceItemRowBinding.viewIndexMap;
        final int length = 5;
        final Object[] views = new Object[length];
        ViewDataBinding.F0(view, views, viewIndexMap, true);
        return views;
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Flags are read and reset together under the lock, so a change flagged while binding
            // runs is kept for the next pass.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final DeviceListItem deviceItem = super.deviceItem;
        final long n = flags & 0x3L;
        int productImageResId;
        String mac;
        String deviceName;
        // With no item set, the views are reset to image resource 0 and a null name and MAC.
        if (n != 0L && deviceItem != null) {
            productImageResId = deviceItem.getProductImageResId();
            mac = deviceItem.getMac();
            deviceName = deviceItem.getDeviceName();
        } else {
            mac = null;
            productImageResId = 0;
            deviceName = null;
        }
        // Views are written only when a low bit is dirty; e.g. flags 2 gives n = 2 and updates all
        // three views, while flags 4 gives n = 0 and leaves them untouched.
        if (n != 0L) {
            this.deviceImageView.setImageResource(productImageResId);
            com.bumptech.glide.e_2.U(this.deviceNameView, deviceName);
            com.bumptech.glide.e_2.U(this.macView, mac);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until executeBindings clears the flags.
            return this.dirtyFlags != 0L;
        }
    }
}
