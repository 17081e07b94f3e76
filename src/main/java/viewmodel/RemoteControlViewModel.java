package viewmodel;

import app.device2.SppControlSource;
import androidx.lifecycle.ViewModel;

import app.device.AppContext;
import app.device2.ControlSource;
import app.device2.LocalControlSource;

/**
 * Device type 2 selects SppControlSource, any other type LocalControlSource. b() releases whichever one was
 * built.
 */
public final class RemoteControlViewModel extends ViewModel {

    public final ControlSource controller;

    public RemoteControlViewModel() {
        if (AppContext.INSTANCE.getCurrentDeviceType() == 2) {
            controller = new SppControlSource();
        } else {
            controller = new LocalControlSource();
        }
    }


    @Override
    protected final void onCleared() {

        this.controller.release();
    }
}
