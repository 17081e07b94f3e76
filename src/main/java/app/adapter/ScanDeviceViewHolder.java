/*
 * Holds one scanned-device row's binding and uses its root view as the item view, so the adapter
 * can rebind it.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.device.binding.DeviceItemBindingBase;

public final class ScanDeviceViewHolder extends RecyclerView.ViewHolder {
    public final DeviceItemBindingBase binding;

    public ScanDeviceViewHolder(DeviceItemBindingBase deviceItemBindingBase) {
        super(deviceItemBindingBase.A);
        this.binding = deviceItemBindingBase;
    }
}
