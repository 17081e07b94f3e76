/*
 * Binds one ai_item_device row: the constructor takes the five views into fields, clears their
 * tags, registers itself under R.id.dataBinding and asks for a rebind; executeBindings then copies
 * deviceItem's name and MAC into their text views whenever bit 0 is dirty.
 */
package app.ai.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallavio.audio.R;
import com.selviro.ai.data.DeviceListItem;

/**
 * Binding of ai_item_device. Slot 0 is the root, 1 the device image, 2 the name, 3 the MAC and 4
 * the action button, found by their binding tags.
 */
public final class AiHistoryBindingImpl extends AiHistoryBinding {
    public final ImageView deviceImageView;
    public final TextView deviceNameView;
    public final TextView macView;
    /** Bit 0: deviceItem changed. -1 marks everything dirty until the constructor narrows it. */
    public long dirtyFlags = -1L;

    public AiHistoryBindingImpl(final View view) {
        this(view, bindViews(view));
    }

    private AiHistoryBindingImpl(final View view, final Object[] views) {
        super(view, (TextView) views[4]);
        ((View) views[0]).setTag(null);
        this.deviceImageView = (ImageView) views[1];
        this.deviceImageView.setTag(null);
        this.deviceNameView = (TextView) views[2];
        this.deviceNameView.setTag(null);
        this.macView = (TextView) views[3];
        this.macView.setTag(null);
        this.actionView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Narrows the flags to bit 0 before requestRebind, so the first pass writes both
            // texts.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    private static Object[] bindViews(final View view) {
        final Object[] views = new Object[5];
        F0(view, views, null, true);
        return views;
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Read and cleared together under the lock, so one pass takes each dirty bit once.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // With flags 0 the views keep their text; with flags 1 both are rewritten.
        if ((flags & 0x1L) == 0L) {
            return;
        }
        final DeviceListItem item = this.deviceItem;
        // A null deviceItem clears both texts instead of throwing.
        this.deviceNameView.setText(item != null ? item.getDeviceName() : null);
        this.macView.setText(item != null ? item.getMac() : null);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Uses the same lock executeBindings clears the flags under, so the answer matches the
        // last pass.
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
}
