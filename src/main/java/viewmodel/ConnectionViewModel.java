package viewmodel;

import android.os.Handler;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jieli.bluetooth.impl.rcsp.RCSPController;

import app.device.AppContext;
import app.device.DeviceRegistry;
import app.device2.DeviceScanModel;

public final class ConnectionViewModel extends ViewModel {

    public final DeviceScanModel connectionHandler = new DeviceScanModel();

    public MutableLiveData liveData;


    @Override
    protected final void onCleared() {

        DeviceScanModel handler = this.connectionHandler;
        // Undoes every registration of the scan model. Removing timeoutTask from the shared handler
        // stops a scheduled scan from running after the view model is cleared.
        handler.receiverRegistry.unregister();
        DeviceRegistry.scanCallbacks.remove(handler);
        handler.handler.removeCallbacks(handler.timeoutTask);
        handler.devices.clear();
        AppContext.INSTANCE.removeListener(handler.controlCallback);

        RCSPController.getInstance().removeBTRcspEventCallback(handler.rcspCallback);
    }


}
