/*
 * Handles LiveData updates and adapter events for DeviceListFragment, choosing the branch by kind.
 * Kind 2 receives the device list and switches between the list and the empty-state view. Every
 * other kind reads the value as a DevicePopInfo and shows or hides the device popup. The popup is
 * offered only for a device that is neither RCSP-connected nor already in the shared DeviceManager
 * list.
 */
package home;

import android.view.View;

import androidx.lifecycle.Observer;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.dallavio.audio.data.DeviceInfo;
import com.dallavio.audio.data.DevicePopInfo;
import com.selviro.lib.util.BluetoothUtil;
import com.selviro.lib.util.LogUtil;

import app.device.binding.FragmentDeviceListBinding;
import app.device.AppContext;
import app.dialog.DeviceConnectDialog;
import app.dispatch.CallbackAdapter;
import viewmodel.DeviceBlockViewModel;

import java.util.List;

public final class FragmentObserver implements Observer {
    public final int kind;
    public final DeviceListFragment fragment;

    public FragmentObserver(DeviceListFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object object) {
        final DeviceListFragment my;
        switch (kind) {
            case 2:/*deviceList*/ {
                final List<DeviceInfo> infoList = (List<DeviceInfo>) object;
                my = fragment;
                // A null or empty list shows the empty-state view and hides both the list and the
                // add-device button; otherwise the adapter gets the list and the visibilities
                // flip.
                if (infoList != null && !infoList.isEmpty()) {
                    my.deviceAdapter.setDeviceList(infoList);
                    ((FragmentDeviceListBinding) my.binding).llNoDevice.setVisibility(View.GONE);
                    ((FragmentDeviceListBinding) my.binding).rvDeviceList.setVisibility(View.VISIBLE);
                    ((FragmentDeviceListBinding) my.binding).tvAddDevice.setVisibility(View.VISIBLE);
                } else {
                    ((FragmentDeviceListBinding) my.binding).llNoDevice.setVisibility(View.VISIBLE);
                    ((FragmentDeviceListBinding) my.binding).rvDeviceList.setVisibility(View.GONE);
                    ((FragmentDeviceListBinding) my.binding).tvAddDevice.setVisibility(View.GONE);
                }
                break;
            }
            default: {

                final DevicePopInfo popInfo = (DevicePopInfo) object;
                my = fragment;
                final DeviceConnectDialog dialog = my.deviceDialog;
                // A hide request dismisses the popup only if it is added, since the dialog field
                // is reused across requests.
                if (!popInfo.isShow()) {
                    if (dialog.isAdded()) {
                        dialog.dismiss();
                    }
                    return;
                }
                final DeviceInfo deviceInfo = popInfo.getDeviceInfo();
                if (deviceInfo != null) {
                    final DeviceBlockViewModel connectViewModel = my.connectViewModel;
                    final String addressOrName = deviceInfo.getMac();
                    connectViewModel.getClass();
                    // A MAC that is not a valid Bluetooth address counts as not connected, so
                    // RCSPController is queried only with a real device.
                    final boolean connected = !BluetoothUtil.isBluetoothAddress(addressOrName) ? false : RCSPController.getInstance().isDeviceConnected(BluetoothUtil.getBluetoothDevice(addressOrName));
                    if (!connected) {
                        final DeviceBlockViewModel connectViewModel0 = my.connectViewModel;
                        final String addressOrName0 = deviceInfo.getMac();
                        connectViewModel0.getClass();
                        // Linear search of the manager's list by MAC; a device already known there
                        // gets no popup, e.g. one added earlier and now merely disconnected.
                        boolean containDevice = false;
                        for (final Object device : AppContext.deviceManager.getDeviceList()) {
                            if (((DeviceInfo) device).getMac().equals(addressOrName0)) {
                                containDevice = true;
                                break;
                            }
                        }
                        if (!containDevice) {
                            final String TAG = my.tag;
                            // While the dialog is already added, a newer popInfo is ignored rather
                            // than swapped into the visible dialog.
                            if (!dialog.isAdded()) {
                                dialog.popInfo = popInfo;
                                dialog.presenter = new CallbackAdapter(22, my);
                                // show can throw IllegalStateException once the fragment's state
                                // is saved; the error is logged and that popup is dropped.
                                try {
                                    dialog.show(my.getChildFragmentManager(), TAG);
                                } catch (IllegalStateException e1) {
                                    LogUtil.info(TAG, "showDeviceDialog ERROR");
                                }
                            }
                        }
                    }
                }
                break;
            }
        }
    }
}
