// Stand-in for the JieLi RCSP Bluetooth SDK (jl_bluetooth_rcsp, no public registry) class DevStorageInfo: a plain bean holding what the SDK reports.
package com.jieli.bluetooth.bean.device.status;

public class DevStorageInfo {
    private boolean sdOnline;
    private boolean usbOnline;

    public boolean isSdOnline() {
        return sdOnline;
    }

    public DevStorageInfo setSdOnline(boolean sdOnline) {
        this.sdOnline = sdOnline;
        return this;
    }

    public boolean isUsbOnline() {
        return usbOnline;
    }

    public DevStorageInfo setUsbOnline(boolean usbOnline) {
        this.usbOnline = usbOnline;
        return this;
    }

    @Override
    public String toString() {
        return "DevStorageInfo{" + String.join(", ", "sdOnline=" + sdOnline, "usbOnline=" + usbOnline) + "}";
    }
}
