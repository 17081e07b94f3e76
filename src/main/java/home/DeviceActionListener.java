/*
 * Confirm handler for message dialogs raised by DeviceListFragment, choosing its action by kind.
 * Kind 0 requests the BLUETOOTH_CONNECT runtime permission and hands this listener to the result
 * handler. Kind 1, and any other value, disconnects the device at address and removes it from the
 * shared DeviceManager. It then pushes the shortened list to that manager's listeners. Cancelling
 * does nothing.
 */
package home;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.tool.DeviceAddrManager;
import com.dallavio.audio.data.DeviceInfo;
import com.selviro.lib.util.BluetoothUtil;

import app.callback.MultiCallbackHandler;
import app.device.AppContext;
import app.device.DeviceManager;
import app.dialog.MessageDialogCallback;
import app.ai.view.ComponentHolder;
import product.BatteryReader;
import app.bluetooth.spp.SppClient;
import app.worker.DispatchTask;

public final class DeviceActionListener implements MessageDialogCallback {
    public final int kind;
    public final String address;
    public final DeviceListFragment fragment;

    public DeviceActionListener(DeviceListFragment fragment, String address, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.address = address;
    }

    @Override
    public final void onConfirm() {
        final DeviceListFragment my;
        switch (kind) {
            case 0: {
                my = fragment;
                Context context = fragment.requireContext();
                ComponentHolder permissionsHolder = new ComponentHolder(context);
                String permission = "android.permission.BLUETOOTH_CONNECT";
                permissionsHolder.addPermission(permission);
                permissionsHolder.requestPermissions(new MultiCallbackHandler(24, this));
                break;
            }
            default:
            case 1: {
                my = fragment;
                my.deviceViewModel.rcspEventHandler.getClass();
                DeviceInfo deviceInfo;
                final DeviceManager pool = AppContext.deviceManager;
                final String addressOfDevice = address;
                // The reader is null when the manager has no entry for the address; type then
                // defaults to 0, so such a device takes the RCSP disconnect path.
                final BatteryReader reader = (deviceInfo = pool.getDevice(addressOfDevice)) == null ? null : BatteryReader.fromProductId(deviceInfo.getProductId());
                final int type = reader != null ? reader.getDeviceType() : 0;
                final boolean customDevice = type == 2;
                // Type 2 devices use an SPP client looked up by the device's address, which is
                // released if one exists. Other devices are disconnected through RCSPController
                // and removed from its saved device history.
                if (customDevice) {
                    BluetoothDevice device = BluetoothUtil.getBluetoothDevice(addressOfDevice);
                    if (device != null) {
                        final SppClient client = (SppClient) pool.sppClients.get(device.getAddress());
                        if (client != null) {
                            client.release();
                        }
                    }
                } else {
                    RCSPController.getInstance().disconnectDevice(BluetoothUtil.getBluetoothDevice(addressOfDevice));
                    DeviceAddrManager.getInstance().removeHistoryBluetoothDevice(addressOfDevice);
                }
                // Removal runs for every device type, and listeners receive a list that already
                // lacks this address. The DispatchTask is posted to the manager's handler, so it
                // runs after this method returns, on that handler's thread.
                pool.devices.remove(addressOfDevice);
                pool.notifyDeviceListChanged(pool.getDeviceList());
                pool.handler.post(new DispatchTask(pool, addressOfDevice, 25));
                break;
            }
        }
    }

    @Override
    public final void onCancel() {
    }
}
