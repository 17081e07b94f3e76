// Stand-in for the Galvozo earbud-chip SDK (vendor AAR, no public registry) class DeviceBeacon.
package com.galvozo.devicemanager.models;

/** The earbuds' BLE advertising record; bytes 0-1 carry the product id (big-endian). */
public class DeviceBeacon {
    protected final byte[] data;

    public DeviceBeacon(byte[] data) {
        this.data = data != null ? data : new byte[0];
    }

    public byte[] getData() {
        return data;
    }

    public int getProductId() {
        if (data.length < 2) {
            return data.length == 1 ? data[0] & 0xFF : 0;
        }
        return ((data[0] & 0xFF) << 8) | (data[1] & 0xFF);
    }
}
