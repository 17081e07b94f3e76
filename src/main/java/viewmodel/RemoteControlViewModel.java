package viewmodel;

import androidx.appcompat.widget.u_2;
import androidx.lifecycle.u0_2;

import app.device.AppContext;
import app.device2.ControlSource;
import app.device2.LocalControlSource;

/**
 * Device type 2 selects u_2, any other type LocalControlSource. b() releases whichever one was
 * built.
 */
public final class RemoteControlViewModel extends u0_2 {

    public final ControlSource controller;

    public RemoteControlViewModel() {
        if (AppContext.INSTANCE.getCurrentDeviceType() == 2) {
            controller = new u_2(6);
        } else {
            controller = new LocalControlSource();
        }
    }


    @Override
    public final void b() {

        this.controller.release();
    }
}
