/*
 * Data binding for a device row with the same image, name and MAC views as the row binding, plus a
 * monitor label whose visibility follows the item's connection state. The constructor collects
 * five views by position with no id map, stores and tags them, then marks bindings dirty and
 * requests a rebind. executeBindings takes and clears the dirty flags under the lock, reads the
 * image, name, MAC and connection state from the DeviceListItem, and writes them to the views.
 */
package app.device.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dallavio.audio.R;
import com.dallavio.audio.data.DeviceListItem;

public final class DeviceItemViewHolder extends DeviceItemHolderBase {
    public final ImageView deviceImageView;
    public final TextView deviceNameView;
    /**
     * -1 marks every binding dirty until the constructor sets it to 2.
     */
    public long dirtyFlags = -1L;
    public final TextView macView;
    public final TextView monitorView;

    public DeviceItemViewHolder(final View view) {
        super(view);
        final Object[] views = new Object[5];
        // Slots 0 to 4 hold the root, image, name, MAC and monitor views, in the order the casts
        // below read them.
        ViewDataBinding.F0(view, views, null, true);
        final LinearLayout rootView = (LinearLayout) views[0];
        rootView.setTag((Object) null);
        final ImageView deviceImageView = (ImageView) views[1];
        (this.deviceImageView = deviceImageView).setTag((Object) null);
        final TextView deviceNameView = (TextView) views[2];
        (this.deviceNameView = deviceNameView).setTag((Object) null);
        final TextView macView = (TextView) views[3];
        (this.macView = macView).setTag((Object) null);
        final TextView monitorView = (TextView) views[4];
        (this.monitorView = monitorView).setTag((Object) null);
        view.setTag(R.id.dataBinding, (Object) this);
        synchronized (this) {
            // Value 2 lies inside the 0x3 mask, so the first executeBindings writes every view.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final DeviceListItem deviceItem = this.deviceItem;
        final long n = flags & 0x3L;
        String deviceName = null;
        int productImageResId = 0;
        int visibility;
        String mac;
        if (n != 0L) {
            boolean connected;
            if (deviceItem != null) {
                productImageResId = deviceItem.getProductImageResId();
                mac = deviceItem.getMac();
                deviceName = deviceItem.getDeviceName();
                connected = deviceItem.isConnected();
            } else {
                mac = null;
                deviceName = null;
                connected = false;
                productImageResId = 0;
            }
            if (n != 0L) {
                // Bits 8 and 4 record which connection branch was taken; they lie outside the 0x3
                // mask and do not change whether the views are written.
                flags |= connected ? 8L : 4L;
            }
            // A connected item shows the monitor label; a disconnected or missing item hides it
            // with GONE.
            visibility = connected ? View.VISIBLE : View.GONE;
        } else {
            // These defaults are never applied, because the write below is skipped when no low bit
            // is dirty.
            mac = null;
            visibility = View.VISIBLE;
        }
        // e.g. flags 2 with a connected item becomes 10, and 10 & 3 = 2, so all four views are
        // updated.
        if ((flags & 0x3L) != 0x0L) {
            this.deviceImageView.setImageResource(productImageResId);
            com.bumptech.glide.e_2.U(this.deviceNameView, deviceName);
            com.bumptech.glide.e_2.U(this.macView, mac);
            this.monitorView.setVisibility(visibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
}
