/*
 * Pairs a device list row with a battery snapshot so the top of the list can show both. Both
 * references are final and stored as passed, and null is not rejected.
 */
package com.dallavio.audio.data;

/**
 * The connected device shown on top of the device list with its battery.
 */
public class PreviewDeviceInfo {
    private final DeviceListItem deviceListItem;
    private final BatteryInfo batteryInfo;

    public PreviewDeviceInfo(DeviceListItem deviceListItem, BatteryInfo batteryInfo) {
        this.deviceListItem = deviceListItem;
        this.batteryInfo = batteryInfo;
    }

    public DeviceListItem getDeviceListItem() {
        return deviceListItem;
    }

    public BatteryInfo getBatteryInfo() {
        return batteryInfo;
    }

    @Override
    public String toString() {
        return "PreviewDeviceInfo{item=" + deviceListItem + ", battery=" + batteryInfo + "}";
    }
}
