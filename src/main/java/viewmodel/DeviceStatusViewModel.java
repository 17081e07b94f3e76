/*
 * Applies the same lazy pattern to EQ data. The first getVersionLiveData call connects the data
 * source and requests EQ settings, and the first getStatusLiveData call registers the observer
 * with AppContext. applyPreset forwards a DeviceConfig to the data source. onCleared releases the
 * data source and removes the observer.
 */
package viewmodel;

import android.support.v4.media.p_2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.decode.queue.CallbackDispatcher;
import app.device.AppContext;
import app.device2.ControlCallbackWrapper;
import app.device2.EqModel;
import app.device2.EqModelImpl;

import app.device.model.DeviceConfig;

public final class DeviceStatusViewModel extends ViewModel {

    public final EqModel dataSource;
    public final ControlCallbackWrapper observer;
    public MutableLiveData statusLiveData;
    public MutableLiveData versionLiveData;

    public DeviceStatusViewModel() {
        super();
        observer = new ControlCallbackWrapper(5, this);
        // Device type 2 uses EqModelImpl, and any other type uses the p_2 model built with 4.
        if (AppContext.INSTANCE.getCurrentDeviceType() == 2) {
            dataSource = new EqModelImpl();
        } else {
            dataSource = new p_2(4);
        }
    }


    @Override
    protected final void onCleared() {
        this.dataSource.release();
        AppContext.INSTANCE.removeListener(this.observer);

    }


    public final MutableLiveData getStatusLiveData() {
        if (this.statusLiveData == null) {
            this.statusLiveData = new MutableLiveData();
            AppContext.INSTANCE.addListener(this.observer);
        }
        return this.statusLiveData;
    }

    public final MutableLiveData getVersionLiveData() {
        if (this.versionLiveData == null) {
            this.versionLiveData = new MutableLiveData();

            this.dataSource.setListener(new CallbackDispatcher(16, this));
            this.dataSource.requestEqSettings();
        }
        return this.versionLiveData;
    }


    /**
     * Sends the config straight to applyEqInfo, whether or not either LiveData getter has been
     * called.
     */
    public final void applyPreset(DeviceConfig deviceConfig) {
        this.dataSource.applyEqInfo(deviceConfig);
    }


}
