// Stand-in for the JieLi RCSP Bluetooth SDK (jl_bluetooth_rcsp, no public registry) class DevBroadcastMsg: a plain bean holding what the SDK reports.
package com.jieli.bluetooth.bean.device;

/**
 * Three quantity fields, 0 until set, written by setters that each return this so they can be
 * chained; toString lists all three.
 */
public class DevBroadcastMsg {
    private int leftDeviceQuantity;
    private int rightDeviceQuantity;
    private int chargingBinQuantity;

    public int getLeftDeviceQuantity() {
        return leftDeviceQuantity;
    }

    public DevBroadcastMsg setLeftDeviceQuantity(int leftDeviceQuantity) {
        this.leftDeviceQuantity = leftDeviceQuantity;
        return this;
    }

    public int getRightDeviceQuantity() {
        return rightDeviceQuantity;
    }

    public DevBroadcastMsg setRightDeviceQuantity(int rightDeviceQuantity) {
        this.rightDeviceQuantity = rightDeviceQuantity;
        return this;
    }

    public int getChargingBinQuantity() {
        return chargingBinQuantity;
    }

    public DevBroadcastMsg setChargingBinQuantity(int chargingBinQuantity) {
        this.chargingBinQuantity = chargingBinQuantity;
        return this;
    }

    @Override
    public String toString() {
        return "DevBroadcastMsg{" + String.join(", ", "leftDeviceQuantity=" + leftDeviceQuantity, "rightDeviceQuantity=" + rightDeviceQuantity, "chargingBinQuantity=" + chargingBinQuantity) + "}";
    }
}
