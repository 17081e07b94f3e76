/*
 * Exposes key settings and a loading state for one side of the device as lazily built LiveData.
 * The first getDeviceLiveData call sets a listener on the data source and asks it for key
 * settings. The first getLoadingLiveData call registers the observer with AppContext, and
 * onCleared removes it again.
 */
package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dallavio.audio.data.DeviceSide;

import app.decode.queue.CallbackDispatcher;
import app.device.AppContext;
import app.device2.ControlCallbackWrapper;
import app.device2.KeySettingModel;
import app.device2.KeySettingModelImpl;
import app.device2.KeySettingModelImpl2;

public final class DeviceSideViewModel extends ViewModel {

    public final KeySettingModel dataSource;
    public final ControlCallbackWrapper observer;
    public MutableLiveData loadingLiveData;
    public MutableLiveData deviceLiveData;

    public DeviceSide side;

    public DeviceSideViewModel() {
        super();
        observer = new ControlCallbackWrapper(6, this);
        // The device type is read once, so a later type change does not swap the data source.
        if (AppContext.INSTANCE.getCurrentDeviceType() == 2) {
            dataSource = new KeySettingModelImpl();
        } else {
            dataSource = new KeySettingModelImpl2();
        }
    }


    @Override
    protected final void onCleared() {
        AppContext.INSTANCE.removeListener(this.observer);

    }

    public final MutableLiveData getLoadingLiveData() {
        if (this.loadingLiveData == null) {
            this.loadingLiveData = new MutableLiveData();
            AppContext.INSTANCE.addListener(this.observer);
        }
        return this.loadingLiveData;
    }

    public final MutableLiveData getDeviceLiveData() {
        if (this.deviceLiveData == null) {
            this.deviceLiveData = new MutableLiveData();

            // This runs only on the first call, so the request is sent once per view model.
            this.dataSource.setListener(new CallbackDispatcher(17, this));
            this.dataSource.requestKeySettings();
        }
        return this.deviceLiveData;
    }

}
