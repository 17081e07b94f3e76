/*
 * A snapshot of a DeviceInfo taken at construction; with no setters, later changes to the source
 * object are not seen here.
 */
package com.selviro.ai.data;

/**
 * One connected device offered in the device select dialog.
 */
public class DeviceListItem {
    private String mac;
    private String deviceName;
    private boolean connected;

    public String getMac() {
        return mac;
    }

    public String getDeviceName() {
        return deviceName;
    }

    /**
     * Copies the three values once; a null info throws NullPointerException at the first getter
     * call.
     */
    public DeviceListItem(DeviceInfo info) {
        this.mac = info.getMac();
        this.deviceName = info.getDeviceName();
        this.connected = info.isConnected();
    }

    public boolean isConnected() {
        return connected;
    }

    @Override
    public String toString() {
        return "DeviceListItem{" +
                "mac='" + mac + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", connected=" + connected +
                '}';
    }
}
