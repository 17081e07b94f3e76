// Stand-in for the JieLi RCSP Bluetooth SDK (jl_bluetooth_rcsp, no public registry) class HistoryBluetoothDevice: a plain bean holding what the SDK reports.
package com.jieli.bluetooth.bean.history;

public class HistoryBluetoothDevice {
    private String address;
    private String name;
    private int type;

    public String getAddress() {
        return address;
    }

    public HistoryBluetoothDevice setAddress(String address) {
        this.address = address;
        return this;
    }

    public String getName() {
        return name;
    }

    public HistoryBluetoothDevice setName(String name) {
        this.name = name;
        return this;
    }

    public int getType() {
        return type;
    }

    public HistoryBluetoothDevice setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    public String toString() {
        return "HistoryBluetoothDevice{" + String.join(", ", "address=" + address, "name=" + name, "type=" + type) + "}";
    }
}
