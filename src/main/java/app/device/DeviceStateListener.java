package app.device;

import android.bluetooth.BluetoothDevice;

/**
 * Receives the Bluetooth state the device registry observes: the adapter turning on or off, and
 * classic (A2DP/HFP) and SPP connections of the earbuds.
 */
public abstract class DeviceStateListener {
    public abstract void onAdapterStateChanged(int state);

    public abstract void onDeviceConnectionChanged(BluetoothDevice device, int state);

    public abstract void onSppConnectionChanged(BluetoothDevice device, int state);
}
