/*
 * Reacts to scan and connection events for known products. onAdvertisement turns a matching BLE
 * advertisement into a DeviceInfo, records it in the session keyed by its EDR MAC and, if popups
 * are on and the device is not already connected, dispatches a popup request. onConnectionChanged
 * runs only while the current product type has id 2: it promotes a recorded device to the current
 * connected device or reports a failure, and then may open a GATT connection under the lock of the
 * shared scan state.
 */
package app.device2;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;

import androidx.room.r_2;
import app.device.AppContext;
import app.device.ScanCallback;
import app.device.DeviceManager;
import bluetooth.PopupManager;
import bluetooth.PopupManagerHolder;
import app.device.ScanState;
import app.device.BleManagerHolder;
import home.DeviceConnectCallbacks;
import app.decode.queue.CallbackDispatcher;
import product.BatteryReader;
import com.dallavio.audio.data.BleAdvMsg;
import com.dallavio.audio.data.DeviceInfo;
import com.dallavio.audio.data.DevicePopInfo;
import com.selviro.lib.util.BluetoothUtil;
import com.selviro.lib.util.ContextUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.StringUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public final class DeviceScanCallback extends ScanCallback {
    public final r_2 session;

    public DeviceScanCallback(r_2 model) {
        this.session = model;
    }

    @Override
    public void onAdvertisement(BluetoothDevice rawDevice, BleAdvMsg adv) {
        LogUtil.info("DevicePopModelImpl", "bleAdvMsg " + adv);
        r_2 sess = this.session;
        BluetoothDevice device = rawDevice;
        // Advertisements without a device are dropped before any product lookup.
        if (device == null) {
            return;
        }
        int pid = adv.getPid();
        boolean found = false;
        // Only advertisements whose product id equals one of the BatteryReader product ids go on;
        // anything else returns without recording the device.
        for (BatteryReader reader : BatteryReader.values()) {
            if (reader.getProductId() == pid) {
                found = true;
                break;
            }
        }
        if (!found) {
            return;
        }
        BatteryReader protocol = BatteryReader.fromProductId(adv.getPid());
        if (protocol == null) {
            return;
        }
        LogUtil.info("DevicePopModelImpl", "dealDiscoveryDevice = " + adv);
        String name = device.getName();
        // Falls back to the product name when the device reports a null or empty name.
        if (StringUtil.isNullOrEmpty(name)) {
            name = protocol.getProductName();
        }
        DeviceInfo info = new DeviceInfo();
        info.setMac(adv.getEdrMac());
        info.setBleMac(device.getAddress());
        info.setDeviceName(name);
        info.setBrandId(adv.getBid());
        info.setLicense(adv.getLicense());
        info.setProductId(protocol.getProductId());
        info.setIconResId(protocol.getIconResId());
        info.setImageResId(protocol.getImageResId());
        info.setProductName(protocol.getProductName());
        // Connected is true only when the advertised EDR connect state is exactly 1. The info is
        // then stored under its EDR MAC, replacing any earlier entry for that MAC, so the latest
        // advertisement wins.
        info.setConnected(adv.getEdrConnectState() == 1);
        ((Map) sess.e).put(info.getMac(), info);
        String macKey = info.getMac();
        Long seenAt = (Long) ((HashMap) sess.g).get(macKey);
        if (seenAt != null && System.currentTimeMillis() - seenAt < 0) {
            found = true;
        } else {
            found = false;
        }
        if (found) {
            return;
        }
        HashSet deviceSet = PopupManager.deviceSet;
        // With popups disabled, the device stays recorded but no popup is requested.
        if (!PopupManagerHolder.instance.popupEnabled) {
            return;
        }
        // A device the manager already reports as connected gets no popup; an unknown MAC or a
        // disconnected entry continues.
        DeviceInfo connected = AppContext.deviceManager.getDevice(info.getMac());
        if (connected != null) {
            found = connected.isConnected();
        } else {
            found = false;
        }
        if (found) {
            return;
        }
        DevicePopInfo popInfo = new DevicePopInfo(protocol, info, true);
        CallbackDispatcher callback = (CallbackDispatcher) sess.i;
        if (callback != null) {
            callback.dispatch(popInfo);
        }
    }

    @Override
    public void onConnectionChanged(BluetoothDevice device, int state) {
        DeviceManager manager = AppContext.deviceManager;
        BatteryReader reader = manager.getCurrentProductType();
        // Without a current product type, or with any product id other than 2, the event is
        // ignored entirely.
        if (reader == null) {
            return;
        } else {
            int product = reader.getProductId();
            if (product != 2) {
                return;
            } else if (state == BluetoothProfile.STATE_CONNECTED) {
                // Looked up by the connecting device's address, so only a device that
                // onAdvertisement recorded under that same MAC is promoted. It is added,
                // announced, made current and has its advertising stopped, in that order.
                DeviceInfo info = (DeviceInfo) ((Map) this.session.e).get(device.getAddress());
                if (info != null) {
                    info.setConnected(true);
                    manager.addDevice(info);
                    manager.postDeviceUpdate(info);
                    manager.setCurrentDevice(device.getAddress());
                    manager.stopAdvBroadcast(device.getAddress());
                }
            } else {
                // Any state other than STATE_CONNECTED, including disconnecting, counts as a
                // failed connect and returns before the GATT step.
                DeviceConnectCallbacks callbacks = (DeviceConnectCallbacks) this.session.l;
                if (callbacks != null) {
                    callbacks.onConnectFail();
                }
                return;
            }


            r_2 sess = this.session;
            // The GATT step runs after a successful connect even when no recorded info was found,
            // and only when the session's a is 0.
            if (sess.a == 0) {
                final String address = sess.b;
                device = BluetoothUtil.getBluetoothDevice(address);

                final ScanState scanState = BleManagerHolder.instance;
                // Locking the shared holder keeps the connecting check and the state update below
                // atomic against other code synchronizing on it.
                synchronized (scanState) {
                    if (device == null) {
                        return;
                    }
                    Integer connectState = (Integer) scanState.connectStates.get(device.getAddress());
                    // State 1 is written right before connectGatt, so a second request for the
                    // same address while one is pending is refused; a service discovery in
                    // progress also blocks a new connection.
                    if (connectState != null && connectState == 1) {
                        LogUtil.info("BleManager", "connectGatt fail connecting");
                        return;
                    } else if (scanState.discovering) {
                        LogUtil.info("BleManager", "connectGatt fail isDiscoveryService");
                        return;
                    } else {
                        BluetoothDevice gattDevice;
                        // Only a GATT open to a different address is torn down; one already open
                        // to the same address is left in place and connectGatt is still called.
                        BluetoothGatt gatt = scanState.gatt;
                        // 已连接其他设备时，先断开并关闭旧的 GATT
                        if (gatt != null && (gattDevice = gatt.getDevice()) != null && !device.getAddress().equals(gattDevice.getAddress())) {
                            gatt = scanState.gatt;
                            if (gatt != null) {
                                gatt.getDevice();
                                scanState.gatt.disconnect();
                                // The old address is marked 0 so later checks no longer see it as
                                // connecting.
                                scanState.connectStates.put(gatt.getDevice().getAddress(), 0);
                                scanState.closeGatt();
                            }
                            gatt = scanState.gatt;
                            if (gatt != null) {
                                gatt.close();
                                scanState.connectStates.put(scanState.gatt.getDevice().getAddress(), 0);
                                scanState.closeGatt();
                            }
                        }
                        LogUtil.info("BleManager", "connectGatt device = " + device.getAddress());
                        scanState.connectStates.put(device.getAddress(), 1);
                        // autoConnect is false, and transport 2 selects LE, matching
                        // BluetoothDevice.TRANSPORT_LE.
                        scanState.gatt = device.connectGatt(ContextUtil.getAppContext(), false, scanState.gattCallback, 2);
                    }
                }
            }
        }
    }
}
