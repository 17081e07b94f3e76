/*
 * Connects a Bluetooth device through an RCSPController. It first configures the controller's
 * Bluetooth manager with the default option at priority 1 with device authentication on. Both
 * kinds run the same steps.
 */
package app.device;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.BluetoothOption;
import com.jieli.bluetooth.impl.rcsp.RCSPController;

public final class RcspConnectTask implements Runnable {

    public final BluetoothDevice device;
    public final int kind;
    public final RCSPController controller;

    public RcspConnectTask(RCSPController controller, BluetoothDevice device, int i) {
        this.kind = i;
        this.controller = controller;
        this.device = device;
    }

    @Override
    public final void run() {
        BluetoothOption option;
        switch (kind) {
            case 0:
                option = BluetoothOption.createDefaultOption().setPriority(1).setUseDeviceAuth(true);
                // Configuring comes before connectDevice so the connection uses these options.
                controller.getBluetoothManager().configure(option);
                controller.connectDevice(device);
                return;

            default:
                option = BluetoothOption.createDefaultOption().setPriority(1).setUseDeviceAuth(true);
                controller.getBluetoothManager().configure(option);
                controller.connectDevice(device);
        }
    }
}
