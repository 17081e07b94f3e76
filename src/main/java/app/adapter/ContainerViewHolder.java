/*
 * Wraps a DeviceSessionHolder as a RecyclerView holder; the binding's root must be a FrameLayout,
 * because the constructor casts it before passing it on as the item view.
 */
package app.adapter;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.database.dao.DeviceSessionHolder;

public final class ContainerViewHolder extends RecyclerView.ViewHolder {
    public final DeviceSessionHolder binding;

    public ContainerViewHolder(DeviceSessionHolder deviceSessionHolder) {
        super((FrameLayout) deviceSessionHolder.getRoot());
        this.binding = deviceSessionHolder;
    }
}
