/*
 * A mutable holder filled through setters after the no-argument constructor; DeviceListItem copies
 * its three values into a list entry.
 */
package com.selviro.ai.data;

/**
 * A Bluetooth device bonded to the phone and whether it is connected.
 */
public class DeviceInfo {
    /**
     * No format check is made; any string set here is stored as given.
     */
    private String mac;
    private String deviceName;
    /**
     * Defaults to false until setConnected is called, so an object whose state was never set reads
     * as disconnected.
     */
    private boolean connected;

    public DeviceInfo() {
    }

    public String getMac() {
        return mac;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }

    @Override
    public String toString() {
        return "DeviceInfo{" +
                "mac='" + mac + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", connected=" + connected +
                '}';
    }
}
