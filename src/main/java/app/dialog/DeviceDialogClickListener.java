/*
 * Handles the two buttons of DeviceConnectDialog. Both first close the dialog and cancel its
 * timeout, and then need the presenter's target, a DeviceListFragment. Index 0 blocks the device's
 * MAC through the fragment's view model. Any other index connects: it checks that Bluetooth is on,
 * shows the pairing dialog, and looks up the DeviceInfo for the MAC and its BatteryReader. It then
 * stops scanning and connects over SPP for device type 2, or over RCSP otherwise. The callbacks
 * are stored by MAC in connector.f before each connect call.
 */
package app.dialog;

import android.bluetooth.BluetoothDevice;
import android.view.View;

import androidx.room.r_2;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.dallavio.audio.data.DeviceInfo;
import com.selviro.lib.util.BluetoothUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import app.device.AppContext;
import app.device.DeviceRegistry;
import app.device.BluetoothManagerHolder;

import app.dispatch.CallbackAdapter;

import home.DeviceListFragment;

import home.DeviceConnectCallbacks;

import product.BatteryReader;

import viewmodel.DeviceBlockViewModel;

public final class DeviceDialogClickListener implements View.OnClickListener {
    public final int index;
    public final DeviceConnectDialog owner;

    public DeviceDialogClickListener(DeviceConnectDialog deviceConnectDialog, int i) {
        this.index = i;
        this.owner = deviceConnectDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.index;
        DeviceConnectDialog deviceConnectDialog = this.owner;
        switch (i) {
            case 0: {
                int defaultIndex = DeviceConnectDialog.DEFAULT_INDEX;
                deviceConnectDialog.dismissAndCancelTimeout();
                CallbackAdapter presenter = deviceConnectDialog.presenter;
                if (presenter == null) {
                    return;
                }
                // Once presenter is set, popInfo must be non-null. A null DeviceInfo ends the
                // click with only the dismissal done.
                DeviceInfo device = deviceConnectDialog.popInfo.getDeviceInfo();
                if (device != null) {
                    String mac = device.getMac();
                    DeviceListFragment deviceListFragment = (DeviceListFragment) presenter.target;
                    deviceListFragment.connectViewModel.blockDevice(mac);
                    return;
                }
                return;
            }
            default: {
                int defaultIndex = DeviceConnectDialog.DEFAULT_INDEX;
                deviceConnectDialog.dismissAndCancelTimeout();
                CallbackAdapter presenter2 = deviceConnectDialog.presenter;
                if (presenter2 == null) {
                    return;
                }
                DeviceInfo device2 = deviceConnectDialog.popInfo.getDeviceInfo();
                if (device2 != null) {
                    // With Bluetooth off, the fragment shows its disabled prompt and no connection
                    // is attempted.
                    if (!BluetoothUtil.isBluetoothEnable()) {
                        ((DeviceListFragment) presenter2.target).showBluetoothDisabledDialog();
                        return;
                    }
                    DeviceListFragment target2 = (DeviceListFragment) presenter2.target;
                    // The isAdded check stops the pairing dialog from being shown a second time on
                    // repeated taps.
                    if (!target2.pairingDialog.isAdded()) {
                        target2.pairingDialog.show(target2.getChildFragmentManager(), target2.getTag());
                    }
                    DeviceBlockViewModel viewModel = target2.connectViewModel;
                    final String mac2 = device2.getMac();
                    DeviceConnectCallbacks callbacks = new DeviceConnectCallbacks(presenter2);
                    r_2 connector = viewModel.blockedDevices;
                    // A malformed address is reported at once through onConnectFail.
                    if (!BluetoothUtil.isBluetoothAddress(mac2)) {
                        callbacks.onConnectFail();
                    } else {
                        // Known devices are kept in the map at connector.e, keyed by MAC. An
                        // unknown MAC or an unknown product id stops here with no failure
                        // callback, and the pairing dialog stays open.
                        DeviceInfo info = (DeviceInfo) ((Map) connector.e).get(mac2);
                        if (info != null) {
                            BatteryReader product = BatteryReader.fromProductId(info.getProductId());
                            if (product != null) {
                                HashSet registered = DeviceRegistry.scanCallbacks;
                                // Scanning stops before either connect path starts.
                                BluetoothManagerHolder.instance.stopScan();
                                // Type 2 connects over SPP. The callbacks are stored under the MAC
                                // first, so a result that arrives can find them.
                                if (product.getDeviceType() == 2) {
                                    ((HashMap) connector.f).put(mac2, callbacks);
                                    AppContext.deviceManager.connectSpp(BluetoothUtil.getBluetoothDevice(mac2));
                                } else {
                                    RCSPController controller = RCSPController.getInstance();
                                    BluetoothDevice usingDevice = controller.getUsingDevice();
                                    // Only one device may be connected through RCSP at a time
                                    if (usingDevice != null && !usingDevice.getAddress().equals(mac2)) {
                                        controller.disconnectDevice(usingDevice);
                                    }
                                    // An RCSP device that is already connected reports success at
                                    // once, and no callbacks are stored.
                                    if (controller.isDeviceConnected(BluetoothUtil.getBluetoothDevice(mac2))) {
                                        callbacks.onConnectSucceed();
                                    } else {
                                        ((HashMap) connector.f).put(mac2, callbacks);
                                        controller.connectDevice(BluetoothUtil.getBluetoothDevice(mac2));
                                    }
                                }
                            }
                        }
                    }
                    return;
                }
                return;
            }
        }
    }
}
