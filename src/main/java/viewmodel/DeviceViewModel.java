package viewmodel;

import androidx.lifecycle.c0_2;
import androidx.lifecycle.ViewModel;

import app.device.AppContext;
import app.device2.GalvozoDeviceModel;
import app.device2.DeviceController;
import app.device2.JieliDeviceModel;

/**
 * Device type 2 selects GalvozoDeviceModel, any other type JieliDeviceModel. The fields are
 * filled through DeviceDataDispatcher.
 */
public final class DeviceViewModel extends ViewModel {


    public c0_2 batteryInfo;
    public c0_2 deviceInfo;
    public c0_2 statusInfo;
    public c0_2 noiseInfo;
    public c0_2 settings;
    public c0_2 firmwareInfo;
    public c0_2 connected;


    public final DeviceController repository;

    public DeviceViewModel() {
        if (AppContext.INSTANCE.getCurrentDeviceType() == 2) {
            repository = new GalvozoDeviceModel();
        } else {
            repository = new JieliDeviceModel();
        }

    }


    @Override
    protected final void onCleared() {

        this.repository.release();
    }
}
