/*
 * Builds one row of the device list from a DeviceInfo, copying what the row shows at construction.
 * Later changes to that DeviceInfo do not reach the row. mac, lastConnect and the image id are
 * final; only the name and the connected flag can change afterwards, through the setters.
 */
package com.dallavio.audio.data;

import app.device.AppContext;

/**
 * One row of the device list.
 */
public class DeviceListItem {
    private final String mac;
    private String deviceName;
    private boolean connected;
    private final boolean lastConnect;
    private final int productImageResId;

    public DeviceListItem(DeviceInfo info) {
        this.mac = info.getMac();
        this.deviceName = info.getDeviceName();
        this.connected = info.isConnected();
        this.productImageResId = info.getImageResId();
        // Decided once, here. It is true only when the MAC is non-null and equals
        // AppContext.deviceManager.currentAddress at construction, so rows already built keep
        // their flag if the current device changes. Testing for null first avoids calling equals
        // on a null MAC.
        this.lastConnect = info.getMac() != null && info.getMac().equals(AppContext.deviceManager.currentAddress);
    }

    public String getMac() {
        return mac;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    /** Whether this is the device used last (the current device when the list was built). */
    public boolean isLastConnect() {
        return lastConnect;
    }

    public int getProductImageResId() {
        return productImageResId;
    }

    @Override
    public String toString() {
        return "DeviceListItem{mac=" + mac + ", deviceName=" + deviceName + ", connected=" + connected + ", lastConnect=" + lastConnect + "}";
    }
}
