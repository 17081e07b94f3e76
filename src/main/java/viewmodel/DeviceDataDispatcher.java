/*
 * Routes one kind of device data into one LiveData of a DeviceViewModel, with the kind fixed by
 * the index given at construction. Values go through postValue, so dispatch may run on any thread
 * and observers receive them on the main thread.
 */
package viewmodel;

import com.dallavio.audio.data.BatteryInfo;
import com.dallavio.audio.data.DeviceInfo;

import app.device2.DataListener;

import app.device.model.DeviceFeature;
import app.device.model.EffectMode;
import app.device.model.KeyLayout;
import app.device.model.NoiseMode;

public final class DeviceDataDispatcher implements DataListener {
    public final int index;
    public final DeviceViewModel target;

    public DeviceDataDispatcher(DeviceViewModel dataHolder, int i) {
        this.index = i;
        this.target = dataHolder;
    }

    public final void dispatch(Object data) {

        int index = this.index;
        DeviceViewModel target = this.target;

        // Index to field: 0 sends KeyLayout to firmwareInfo, 1 sends DeviceInfo to deviceInfo, 2
        // sends DeviceFeature to statusInfo, 3 sends NoiseMode to settings, 4 sends Boolean to
        // connected, 5 sends EffectMode to noiseInfo, and any other index sends BatteryInfo to
        // batteryInfo. Data of another type throws ClassCastException.
        switch (index) {
            case 0:
                KeyLayout remoteKeyInfo = (KeyLayout) data;
                target.firmwareInfo.postValue(remoteKeyInfo);
                return;
            case 1:
                DeviceInfo deviceInfo = (DeviceInfo) data;
                target.deviceInfo.postValue(deviceInfo);
                return;
            case 2:
                DeviceFeature deviceFeature = (DeviceFeature) data;
                target.statusInfo.postValue(deviceFeature);
                return;
            case 3:
                NoiseMode noiseMode = (NoiseMode) data;
                target.settings.postValue(noiseMode);
                return;
            case 4:
                Boolean isConnected = (Boolean) data;
                target.connected.postValue(isConnected);
                return;
            case 5:
                EffectMode effectMode = (EffectMode) data;
                target.noiseInfo.postValue(effectMode);
                return;
            default:
                BatteryInfo batteryInfo = (BatteryInfo) data;
                target.batteryInfo.postValue(batteryInfo);
                return;
        }
    }
}
