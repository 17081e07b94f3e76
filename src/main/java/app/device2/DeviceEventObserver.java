/*
 * Turns values from the Galvozo comm manager's observed streams into app-level data and hands each
 * one to the matching listener on GalvozoDeviceModel. Each instance is bound to one stream by its
 * type, and onChanged casts the incoming object to that stream's value type before converting it.
 * Power becomes BatteryInfo, the ANC byte becomes NoiseMode, the work mode byte becomes
 * DeviceFeature, the 3D sound effect flag becomes KeyLayout, and a name string updates the current
 * device. When the model's listener is still null, the value is logged and dropped.
 */
package app.device2;

import androidx.lifecycle.Observer;

import app.device.AppContext;
import app.device.DeviceManager;
import com.galvozo.devicemanager.models.DevicePower;
import com.dallavio.audio.data.BatteryInfo;
import com.dallavio.audio.data.DeviceInfo;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.StringUtil;
import app.device.model.DeviceFeature;
import app.device.model.KeyLayout;
import app.device.model.NoiseMode;
import viewmodel.DeviceDataDispatcher;

/**
 * 处理设备各类事件的观察者，根据不同的 type 区分
 */
public final class DeviceEventObserver implements Observer {
    /**
     * One class serves every device stream, and type picks the branch in onChanged. The numbers
     * must match the ones GalvozoDeviceModel passes: 0 power, 1 ANC mode, 2 work mode, 3 to 7
     * one-drag-two and gains, 8 3D sound effect, and any other value the device name.
     */
    public final int type;
    /**
     * The model is read on every change, so listeners set on it after construction are picked up
     * by later events.
     */
    public final GalvozoDeviceModel deviceModel;

    public DeviceEventObserver(GalvozoDeviceModel deviceModelImpl, int i) {
        this.type = i;
        this.deviceModel = deviceModelImpl;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // The cast in each branch assumes the stream matches type; a mismatched pairing throws
        // ClassCastException.
        int i = this.type;
        GalvozoDeviceModel deviceModelImpl = this.deviceModel;
        switch (i) {
            case 0:
                DevicePower devicePower = (DevicePower) obj;
                LogUtil.info(GalvozoDeviceModel.TAG, "DevicePower " + devicePower);
                // A null power value is logged and ignored. Left and right sides are read
                // unconditionally, while the case fields stay unset when the device reports no
                // case power.
                if (devicePower != null) {
                    BatteryInfo batteryInfo = new BatteryInfo();
                    batteryInfo.setLeftBattery(devicePower.getLeftSidePower().getPowerLevel());
                    batteryInfo.setLeftCharging(devicePower.getLeftSidePower().isCharging());
                    batteryInfo.setRightBattery(devicePower.getRightSidePower().getPowerLevel());
                    batteryInfo.setRightCharging(devicePower.getRightSidePower().isCharging());
                    if (devicePower.getCasePower() != null) {
                        batteryInfo.setCaseBattery(devicePower.getCasePower().getPowerLevel());
                        batteryInfo.setCaseCharging(devicePower.getCasePower().isCharging());
                    }
                    LogUtil.info(GalvozoDeviceModel.TAG, "notifyBattery " + batteryInfo);
                    DataListener dataListener = deviceModelImpl.batteryListener;
                    // The BatteryInfo is built and logged either way, but it is dispatched only
                    // when the model has a battery listener.
                    if (dataListener != null) {
                        ((DeviceDataDispatcher) dataListener).dispatch(batteryInfo);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                Byte b = (Byte) obj;
                LogUtil.info(GalvozoDeviceModel.TAG, "ancMode = " + b);
                DataListener dataListener3 = deviceModelImpl.ancModeListener;
                // Nothing is dispatched until a listener is attached and the stream carries a
                // non-null value.
                if (dataListener3 == null || b == null) {
                    return;
                }
                // Finds the NoiseMode whose value equals the byte, scanning in declaration order;
                // a byte that matches no defined value falls back to OFF.
                byte byteValue = b.byteValue();
                NoiseMode noiseMode = NoiseMode.OFF;
                NoiseMode[] values = NoiseMode.values();
                int length = values.length;
                int i2 = 0;
                while (true) {
                    if (i2 >= length) {
                        break;
                    }
                    NoiseMode candidate = values[i2];
                    if (candidate.value == byteValue) {
                        noiseMode = candidate;
                        break;
                    }
                    i2++;
                }
                ((DeviceDataDispatcher) dataListener3).dispatch(noiseMode);
                return;
            case 2:
                Byte b2 = (Byte) obj;
                LogUtil.info(GalvozoDeviceModel.TAG, "dealLowLatencyState state = " + b2);
                // Only a byte of 1 maps to ON; 0 and any other byte, such as 2, map to OFF.
                DataListener dataListener4 = deviceModelImpl.workModeListener;
                if (dataListener4 == null || b2 == null) {
                    return;
                }
                ((DeviceDataDispatcher) dataListener4).dispatch(b2.byteValue() == 1 ? DeviceFeature.ON : DeviceFeature.OFF);
                return;
            case 3:
                Boolean oneDragTwo = (Boolean) obj;
                return;
            case 4:
                Integer num = (Integer) obj;
                LogUtil.info(GalvozoDeviceModel.TAG, "dealAncGain " + num);
                if (num != null) {
                    num.intValue();
                    return;
                }
                return;
            case 5:
                Integer num2 = (Integer) obj;
                LogUtil.info(GalvozoDeviceModel.TAG, "dealAncGainNum " + num2);
                return;
            case 6:
                Integer num3 = (Integer) obj;
                LogUtil.info(GalvozoDeviceModel.TAG, "dealTransparentGain " + num3);
                if (num3 != null) {
                    num3.intValue();
                    return;
                }
                return;
            case 7:
                Integer num4 = (Integer) obj;
                LogUtil.info(GalvozoDeviceModel.TAG, "dealTransparentGainNum " + num4);
                return;
            case 8:
                Boolean bool = (Boolean) obj;
                LogUtil.info(GalvozoDeviceModel.TAG, "dealSoundEffect3d " + bool);
                DataListener dataListener5 = deviceModelImpl.soundEffectListener;
                if (dataListener5 != null) {
                    boolean booleanValue = bool.booleanValue();
                    // true becomes KeyLayout.ON and false becomes KeyLayout.OFF; the flag is
                    // unboxed only once a listener exists.
                    KeyLayout keyLayout = booleanValue ? KeyLayout.ON : KeyLayout.OFF;
                    ((DeviceDataDispatcher) dataListener5).dispatch(keyLayout);
                    return;
                }
                return;
            default:
                String str = (String) obj;
                // Null or empty names are ignored, so a blank value never overwrites the stored
                // name.
                if (StringUtil.isNullOrEmpty(str)) {
                    return;
                }
                DeviceManager deviceManager = AppContext.deviceManager;
                DeviceInfo currentDevice = deviceManager.getCurrentDevice();
                // Without a current device the name is dropped. Otherwise the in-memory DeviceInfo
                // is renamed first, then the manager records the new name under its MAC, and the
                // updated object is dispatched.
                if (currentDevice != null) {
                    currentDevice.setDeviceName(str);
                    deviceManager.renameDevice(currentDevice.getMac(), str);
                    DataListener dataListener6 = deviceModelImpl.deviceInfoListener;
                    if (dataListener6 != null) {
                        ((DeviceDataDispatcher) dataListener6).dispatch(currentDevice);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
