/*
 * Owns a DeviceListPresenter. When cleared, it removes the presenter's control callback from
 * AppContext and its RCSP event callback from the RCSPController singleton, so neither keeps
 * calling into the presenter after the view model is gone.
 */
package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;

import app.device.AppContext;
import app.device.DeviceControlBase;

import presenter.DeviceListPresenter;

public final class RcspViewModel extends ViewModel {


    public final DeviceListPresenter rcspEventHandler;

    public RcspViewModel() {
        this.rcspEventHandler = new DeviceListPresenter();
    }


    public MutableLiveData liveData;


    @Override
    protected final void onCleared() {

        DeviceListPresenter handler = this.rcspEventHandler;
        AppContext.INSTANCE.removeListener((DeviceControlBase) handler.controlCallback);
        RCSPController.getInstance().removeBTRcspEventCallback((BTRcspEventCallback) handler.rcspCallback);
    }


}
