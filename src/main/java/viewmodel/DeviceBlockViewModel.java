/*
 * Keeps a map from device id to the time at which that device's block ends, filled through
 * blockDevice.
 */
package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.room.r_2;

import com.selviro.lib.util.LogUtil;

import java.util.HashMap;

public final class DeviceBlockViewModel extends ViewModel {

    public MutableLiveData liveData;
    public final r_2 blockedDevices = new r_2(2);


    public final void blockDevice(String deviceId) {
        // The stored value is an absolute epoch time in ms, so a call at time 1000 stores 21000.
        // Blocking the same id again replaces its end time.
        r_2 blocked = blockedDevices;
        LogUtil.info("DevicePopModelImpl", "addDeviceToBlock " + deviceId + " 20000");

        // The device stays blocked until 20 seconds from now
        ((HashMap) blocked.g).put(deviceId, System.currentTimeMillis() + 20000L);
    }


}
