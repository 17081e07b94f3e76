/*
 * LiveData observer used by the upgrade model for two sources, chosen by classId. Id 0 takes a
 * packed firmware version, turns it into dotted form, stores it in the model's otaInfo and pushes
 * otaInfo to the model's listener. Any other id takes a DevicePower and copies the left, right and
 * case levels and charging flags into the model's batteryInfo without notifying anyone.
 */
package app.device2;

import androidx.lifecycle.Observer;

import com.galvozo.devicemanager.models.DevicePower;
import com.dallavio.audio.data.BatteryInfo;
import com.dallavio.audio.data.response.OtaInfo;
import com.selviro.lib.util.LogUtil;

import app.decode.queue.CallbackDispatcher;

// Observes the firmware version (class id 0) or the device power (any other id).
public final class BtValueObserver implements Observer {
    public final int classId;
    public final BtUpgradeModelImpl model;

    public BtValueObserver(BtUpgradeModelImpl btUpgradeModelImpl, int i) {
        this.classId = i;
        this.model = btUpgradeModelImpl;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.classId;
        BtUpgradeModelImpl btUpgradeModelImpl = this.model;
        switch (i) {
            case 0:
                // The cast expects observers with id 0 to receive only Integer values.
                Integer num = (Integer) obj;
                btUpgradeModelImpl.getClass();
                LogUtil.info(BtUpgradeModelImpl.TAG, "firmware version = " + num);
                if (num != null) {
                    int intValue = num.intValue();
                    // Uses the three low bytes, high to low: 0x010203 (66051) becomes 1.2.3, and
                    // bits above the third byte are dropped.
                    String str = ((intValue >> 16) & 255) + "." + ((intValue >> 8) & 255) + "." + (intValue & 255);
                    OtaInfo otaInfo = btUpgradeModelImpl.otaInfo;
                    otaInfo.setVersion(str);
                    // With no listener yet the version is stored but not announced.
                    CallbackDispatcher callbackDispatcher = btUpgradeModelImpl.listener;
                    if (callbackDispatcher != null) {
                        callbackDispatcher.dispatch(otaInfo);
                        return;
                    }
                    return;
                }
                return;
            default:
                DevicePower devicePower = (DevicePower) obj;
                btUpgradeModelImpl.getClass();
                LogUtil.info(BtUpgradeModelImpl.TAG, "DevicePower " + devicePower);
                if (devicePower != null) {
                    // Left and right sides are read without null checks, so both must be present
                    // in every DevicePower.
                    int powerLevel = devicePower.getLeftSidePower().getPowerLevel();
                    BatteryInfo batteryInfo = btUpgradeModelImpl.batteryInfo;
                    batteryInfo.setLeftBattery(powerLevel);
                    batteryInfo.setLeftCharging(devicePower.getLeftSidePower().isCharging());
                    batteryInfo.setRightBattery(devicePower.getRightSidePower().getPowerLevel());
                    batteryInfo.setRightCharging(devicePower.getRightSidePower().isCharging());
                    // Case power is optional; when it is absent the case fields keep their
                    // previous values.
                    if (devicePower.getCasePower() != null) {
                        batteryInfo.setCaseBattery(devicePower.getCasePower().getPowerLevel());
                        batteryInfo.setCaseCharging(devicePower.getCasePower().isCharging());
                    }
                    return;
                }
                return;
        }
    }
}
