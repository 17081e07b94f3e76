// Stand-in for the Galvozo earbud-chip SDK (vendor AAR, no public registry) class ABDevice.
package com.galvozo.devicemanager.models;

import android.bluetooth.BluetoothDevice;

/** One earbud device reachable over a transport; subclasses send the frames and report state. */
public abstract class ABDevice {
    protected DeviceBeacon deviceBeacon;

    public ABDevice(DeviceBeacon beacon) {
        this.deviceBeacon = beacon;
    }

    public abstract BluetoothDevice getDevice();

    public abstract BluetoothDevice getBleDevice();

    public abstract String getName();

    public abstract String getAddress();

    public abstract String getBleName();

    public abstract String getBleAddress();

    public abstract int getProductId();

    public abstract void createBond();

    public abstract void connect();

    public abstract void startAuth();

    public abstract void updateDeviceStatus(DeviceBeacon beacon);

    public abstract boolean matches(BluetoothDevice device);

    public abstract void release();

    public abstract boolean send(byte[] data);

    public abstract void sendRequestData(byte[] data);

    public abstract void setDataDelegate(DataDelegate delegate);

    public abstract void setConnectionStateCallback(ConnectionStateCallback callback);

    /** Raw bytes in and out of the device. */
    public interface DataDelegate {
        void onReceiveData(byte[] data);

        void onWriteData(byte[] data);
    }

    public interface ConnectionStateCallback {
        void onConnected(BluetoothDevice device);

        void onDisconnected();

        void onReceiveAuthResult(ABDevice device, boolean passed);
    }
}
