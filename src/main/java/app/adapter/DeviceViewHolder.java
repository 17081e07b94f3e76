/*
 * Holds one saved-device row's binding and uses its root view as the item view for RecyclerView
 * recycling.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.device.binding.DeviceItemHolderBase;

public final class DeviceViewHolder extends RecyclerView.ViewHolder {
    public final DeviceItemHolderBase binding;

    public DeviceViewHolder(DeviceItemHolderBase deviceItemHolderBase) {
        super(deviceItemHolderBase.A);
        this.binding = deviceItemHolderBase;
    }
}
