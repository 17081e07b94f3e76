package androidx.room;

import com.jieli.bluetooth.impl.rcsp.RCSPController;

import app.device.AppContext;
import app.device.DeviceRegistry;
import app.device2.ControlCallbackWrapper;
import app.device2.DeviceScanCallback;
import app.device2.RcspEventCallback;

import java.util.HashMap;

/**
 * The device connector behind the "connect nearby earbuds" popup (DevicePopModelImpl). Built with
 * kind 2, it listens to BLE advertisements (DeviceScanCallback), RCSP connection events
 * (RcspEventCallback kind 2) and SPP connection changes (ControlCallbackWrapper kind 3).
 * d is the RCSP controller, e maps a MAC to the DeviceInfo seen in its advertisement, f a MAC to the
 * callbacks of a connect in progress, g a MAC to the time until which its popup stays blocked, i
 * receives the popups. A kind 0 instance is a single GATT connect to address b reporting to l.
 */
public final class r_2 {

    public final int a;

    public String b;

    public Object d;

    public final Object e = new HashMap<String, Object>();

    public final Object f = new HashMap<String, Object>();

    public final Object g = new HashMap<String, Long>();

    public Object i;

    public Object l;

    public r_2(int kind) {
        this.a = kind;
        if (kind == 2) {
            RCSPController controller = RCSPController.getInstance();
            this.d = controller;
            controller.addBTRcspEventCallback(new RcspEventCallback(2, this));
            AppContext.deviceManager.addListener(new ControlCallbackWrapper(3, this));
            DeviceRegistry.scanCallbacks.add(new DeviceScanCallback(this));
        }
    }
}
