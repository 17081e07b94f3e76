/*
 * Holds seven LiveData fields for device state, alongside a DeviceController that is chosen once
 * from the device type and released when the view model is cleared.
 */
package viewmodel;

import androidx.lifecycle.MutableLiveData;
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


    /**
     * Written through postValue. The mapping from data type to field is in
     * DeviceDataDispatcher.dispatch.
     */
    public MutableLiveData batteryInfo;
    public MutableLiveData deviceInfo;
    public MutableLiveData statusInfo;
    public MutableLiveData noiseInfo;
    public MutableLiveData settings;
    public MutableLiveData firmwareInfo;
    public MutableLiveData connected;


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

        // Releasing here ties the controller's lifetime to this view model.
        this.repository.release();
    }
}
