// Stand-in for the JieLi RCSP Bluetooth SDK (jl_bluetooth_rcsp, no public registry) class ADVInfoResponse: the advertised device settings.
package com.jieli.bluetooth.bean.response;

import java.util.ArrayList;
import java.util.List;

/** The device settings the earbuds advertise (battery, name, work mode, key settings). */
public class ADVInfoResponse {
    private int leftDeviceQuantity;
    private int rightDeviceQuantity;
    private int chargingBinQuantity;
    private String deviceName;
    private int workModel = 1;
    private List<KeySettings> keySettingsList = new ArrayList<>();

    public int getLeftDeviceQuantity() {
        return leftDeviceQuantity;
    }

    public ADVInfoResponse setLeftDeviceQuantity(int leftDeviceQuantity) {
        this.leftDeviceQuantity = leftDeviceQuantity;
        return this;
    }

    public int getRightDeviceQuantity() {
        return rightDeviceQuantity;
    }

    public ADVInfoResponse setRightDeviceQuantity(int rightDeviceQuantity) {
        this.rightDeviceQuantity = rightDeviceQuantity;
        return this;
    }

    public int getChargingBinQuantity() {
        return chargingBinQuantity;
    }

    public ADVInfoResponse setChargingBinQuantity(int chargingBinQuantity) {
        this.chargingBinQuantity = chargingBinQuantity;
        return this;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public ADVInfoResponse setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        return this;
    }

    public int getWorkModel() {
        return workModel;
    }

    public ADVInfoResponse setWorkModel(int workModel) {
        this.workModel = workModel;
        return this;
    }

    public List<KeySettings> getKeySettingsList() {
        return keySettingsList;
    }

    public ADVInfoResponse setKeySettingsList(List<KeySettings> keySettingsList) {
        this.keySettingsList = keySettingsList;
        return this;
    }

    @Override
    public String toString() {
        return "ADVInfoResponse{left=" + leftDeviceQuantity + ", right=" + rightDeviceQuantity + ", bin=" + chargingBinQuantity
                + ", name=" + deviceName + ", workModel=" + workModel + ", keySettings=" + keySettingsList + "}";
    }

    /** One key binding: which key (side), which action (tap count) and which function. */
    public static class KeySettings {
        private int keyNum;
        private int action;
        private int function;

        public int getKeyNum() {
            return keyNum;
        }

        public KeySettings setKeyNum(int keyNum) {
            this.keyNum = keyNum;
            return this;
        }

        public int getAction() {
            return action;
        }

        public KeySettings setAction(int action) {
            this.action = action;
            return this;
        }

        public int getFunction() {
            return function;
        }

        public KeySettings setFunction(int function) {
            this.function = function;
            return this;
        }

        @Override
        public String toString() {
            return "KeySettings{keyNum=" + keyNum + ", action=" + action + ", function=" + function + "}";
        }
    }
}
