/*
 * Chooses an UpgradeModel once from the current device type: BtUpgradeModelImpl for type 2, and an
 * ImageReaderController built with 8 otherwise. The model is released when the view model is
 * cleared.
 */
package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.device.AppContext;
import app.device2.BtUpgradeModelImpl;
import app.device2.UpgradeModel;
import app.pipeline2.ImageReaderController;

public final class SessionViewModel extends ViewModel {


    public MutableLiveData liveData;
    public final UpgradeModel delegate;

    public SessionViewModel() {
        if (AppContext.INSTANCE.getCurrentDeviceType() == 2) {
            delegate = new BtUpgradeModelImpl();
        } else {
            delegate = new ImageReaderController(8);
        }


    }

    @Override
    protected final void onCleared() {

        this.delegate.release();
    }
}
