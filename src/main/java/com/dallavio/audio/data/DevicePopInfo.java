package com.dallavio.audio.data;

import product.BatteryReader;

/**
 * An offer to connect earbuds seen nearby (or, with show false, to withdraw it).
 */
public class DevicePopInfo {
    private final BatteryReader product;
    private final DeviceInfo deviceInfo;
    private final boolean show;

    public DevicePopInfo(BatteryReader product, DeviceInfo deviceInfo, boolean show) {
        this.product = product;
        this.deviceInfo = deviceInfo;
        this.show = show;
    }

    public BatteryReader getProduct() {
        return product;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    /** true to offer the connect popup, false to close it. */
    public boolean isShow() {
        return show;
    }
}
