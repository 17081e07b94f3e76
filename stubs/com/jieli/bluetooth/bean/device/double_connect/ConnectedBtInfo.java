// Stand-in for the JieLi RCSP Bluetooth SDK (jl_bluetooth_rcsp, no public registry) class ConnectedBtInfo: a plain bean holding what the SDK reports.
package com.jieli.bluetooth.bean.device.double_connect;

public class ConnectedBtInfo {
    private String address;

    public String getAddress() {
        return address;
    }

    public ConnectedBtInfo setAddress(String address) {
        this.address = address;
        return this;
    }

    @Override
    public String toString() {
        return "ConnectedBtInfo{" + String.join(", ", "address=" + address) + "}";
    }
}
