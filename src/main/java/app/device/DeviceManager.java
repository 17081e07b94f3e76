/*
 * Keeps the app's known devices keyed by MAC address, the current device, and a paired SPP client
 * and comm manager for each address. Bluetooth adapter, connection and SPP callbacks update each
 * device's connected flag, start SPP or RCSP connections, and fan the change out to registered
 * listeners. Each listener is dispatched on its wrapper's kind. Changed devices are posted through
 * the handler. Connects and disconnects also start a last-location lookup. The handler must be
 * assigned before postDeviceUpdate or onSppConnectionChanged runs, because both post to it without
 * a null check.
 */
package app.device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.galvozo.devicemanager.DeviceCommManager;
import com.google.android.gms.common.Feature;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.tool.DeviceAddrManager;
import com.jieli.bluetooth.tool.DeviceStatusManager;
import com.dallavio.audio.data.DeviceInfo;
import com.google.android.gms.location.LocationServices;
import com.dallavio.audio.data.DeviceListItem;
import com.dallavio.audio.data.PreviewDeviceInfo;
import com.dallavio.audio.database.AppDatabase;
import com.selviro.lib.util.BluetoothUtil;
import com.selviro.lib.util.ContextUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.StringUtil;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.CopyOnWriteArraySet;

import app.dispatch.CallbackAdapter;
import home.DeviceConnectCallbacks;
import app.worker.DispatchTask;
import app.device2.AuthRunnable;
import app.device2.GalvozoDeviceModel;
import app.device2.ControlCallbackWrapper;
import app.device2.DataListener;
import app.device2.DeviceScanModel;
import app.device2.JieliDeviceModel;
import presenter.DeviceListPresenter;
import product.BatteryReader;
import app.auth.DeviceScanHelper;
import app.bluetooth.spp.SppClient;
import viewmodel.DeviceDataDispatcher;
import viewmodel.DeviceSideViewModel;
import viewmodel.DeviceStatusViewModel;

public final class DeviceManager extends DeviceStateListener {
    public Handler handler;
    /**
     * Devices keyed by MAC in insertion order, so getDeviceList lists them in the order first
     * added; putting an existing MAC again replaces the value but keeps its position.
     */
    public final LinkedHashMap devices = new LinkedHashMap<>();
    /**
     * Changed only by setCurrentDevice, which accepts only valid addresses already in devices;
     * while it is null, getCurrentDevice returns null and the current device type is 0.
     */
    public String currentAddress;
    /**
     * SPP clients and the comm managers in the next field share the same address keys;
     * createSppClient fills both maps together and releaseSppClient resets both but leaves them in
     * the maps for reuse.
     */
    public final HashMap sppClients = new HashMap<>();
    public final HashMap commManagers = new HashMap<>();
    /**
     * Every notify method casts each entry to ControlCallbackWrapper and switches on its kind, so
     * only wrappers belong here; iteration order of the set is unspecified.
     */
    public final HashSet listeners = new HashSet<>();
    /**
     * The one pending delayed RCSP connect; it is cancelled before being replaced or on SPP
     * disconnect, so at most one is queued.
     */
    public RcspConnectTask connectTask;
    public AppDatabase database;

    /**
     * Addresses that fail the Bluetooth address check are dropped without notifying anyone; a
     * device with a MAC already stored replaces the old entry.
     */
    public final void addDevice(DeviceInfo deviceInfo) {
        if (!BluetoothUtil.isBluetoothAddress(deviceInfo.getMac())) return;
        this.devices.put(deviceInfo.getMac(), deviceInfo);
        this.notifyDeviceListChanged(this.getDeviceList());
        if (deviceInfo.isConnected()) {
            this.requestLastLocation(deviceInfo.getMac());
        }
    }

    /**
     * Null is ignored, and adding the same listener twice keeps one entry.
     */
    public final void addListener(DeviceControlBase listener) {
        if (listener == null) return;
        this.listeners.add(listener);
    }

    /**
     * Four paths: a client already connecting is left alone; a connected client only re-announces
     * STATE_CONNECTED to listeners; an idle client is released and reconnected; with no client, a
     * new pair is created and connected.
     */
    public final void connectSpp(BluetoothDevice device) {
        if (device == null) return;
        LogUtil.info("DeviceManager", "connectSpp " + device.getAddress());
        SppClient client = (SppClient) this.sppClients.get(device.getAddress());
        if (client != null) {
            if (client.connecting) {
                LogUtil.info("DeviceManager", "isConnecting");
                return;
            }

            if (client.connected) {
                this.notifySppState(client, BluetoothProfile.STATE_CONNECTED);
                return;
            }

            this.releaseSppClient(device.getAddress());
            client.connect();
        } else {
            // Even with no client, this still resets a comm manager left under the address.
            this.releaseSppClient(device.getAddress());
            SppClient client1 = this.createSppClient(device);
            client1.connect();
        }
    }

    /**
     * Returns 0 when there is no current device or its product id maps to no product type;
     * elsewhere type 1 takes the RCSP path and type 2 the SPP path.
     */
    public final int getCurrentDeviceType() {
        DeviceInfo deviceInfo = this.getCurrentDevice();
        if (deviceInfo == null) return 0;
        BatteryReader productType = BatteryReader.fromProductId(deviceInfo.getProductId());
        if (productType == null) return 0;
        return productType.getDeviceType();
    }

    public final DeviceInfo getCurrentDevice() {
        return (DeviceInfo) this.devices.get(this.currentAddress);
    }

    public final BatteryReader getCurrentProductType() {
        BatteryReader productType;
        DeviceInfo device = this.getDevice(this.currentAddress);
        if (device != null) {
            productType = BatteryReader.fromProductId(device.getProductId());
        } else {
            productType = null;
        }
        return productType;
    }

    public final DefaultDeviceCommManager getCurrentCommManager() {
        return (DefaultDeviceCommManager) this.commManagers.get(this.currentAddress);
    }

    public final DeviceInfo getDevice(String address) {
        return (DeviceInfo) this.devices.get(address);
    }

    /**
     * A fresh copy of the values, so callers cannot change the map through it.
     */
    public final ArrayList getDeviceList() {
        return new ArrayList(this.devices.values());
    }

    /**
     * Registers a subscriber for the address with the shared location manager, then asks for the
     * last known fix. The fix only goes out when the check on either location permission name
     * returns 0; otherwise the subscriber stays registered but no request is made.
     */
    public final void requestLastLocation(String address) {
        LocationManager locationManager = LocationHolder.locationManager;
        LocationSubscriber subscriber = new LocationSubscriber(this, address);
        CopyOnWriteArraySet subscribers = locationManager.listeners;
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
        LogUtil.info("LocationManager", "getLastLocation");
        if (com.bumptech.glide.c_2.j(ContextUtil.getAppContext(), "android.permission.ACCESS_FINE_LOCATION") == 0
                || com.bumptech.glide.c_2.j(ContextUtil.getAppContext(), "android.permission.ACCESS_COARSE_LOCATION")
                == 0) {
            // The fused client is created once and then reused by every later request.
            if (locationManager.fusedClient == null) {
                locationManager.fusedClient = LocationServices.getFusedLocationProviderClient(ContextUtil.getAppContext());
            }
            // The last known fix goes to the result handler on the main thread.
            locationManager.fusedClient.getLastLocation().addOnCompleteListener(new LocationResultHandler(locationManager));
        }
    }

    /**
     * Reuses the stored client (released first) and comm manager (reset) for the address, or makes
     * new ones, then wires them in a loop: client state goes to SppCallback, incoming data goes
     * through SppSender into the comm manager, and the comm manager sends through the client.
     * Returns null for a null device.
     */
    public final SppClient createSppClient(BluetoothDevice device) {
        if (device == null) return null;
        SppClient sppClient = (SppClient) this.sppClients.get(device.getAddress());
        if (sppClient != null) {
            sppClient.release();
        } else {
            sppClient = new SppClient(device);
        }

        DefaultDeviceCommManager commManager = (DefaultDeviceCommManager) this.commManagers.get(device.getAddress());
        if (commManager != null) {
            commManager.reset();
        } else {
            commManager = new DefaultDeviceCommManager();
        }

        this.sppClients.put(device.getAddress(), sppClient);
        this.commManagers.put(device.getAddress(), commManager);

        // The callback is replaced on every call, so a reused client reports to the pairing built
        // here.
        sppClient.connectionStateCallback = new SppCallback(this, commManager, sppClient, device);

        sppClient.dataDelegate = new SppSender(commManager);
        commManager.setCommDelegate(sppClient);
        // Packets are capped at 255 for every pairing, new or reused.
        commManager.setMaxPacketSize(255);
        return sppClient;
    }

    /**
     * Kind 0 always refreshes the device list. For the current device, kinds 0 and 2 react only
     * when the current product is type 1 and the new state is 0, marking it disconnected. Kinds 5
     * and 6 post true for state 2 and false for state 0. Other states, such as 1 or 3, post
     * nothing, and other kinds are skipped.
     */
    public final void notifyDeviceStateChanged(DeviceInfo device, int newState) {
        HashSet set = this.listeners;
        Iterator iterator = ((HashSet)set).iterator();
        while (iterator.hasNext()) {
            DeviceControlBase listener = (DeviceControlBase) iterator.next();
            ControlCallbackWrapper deviceControlBase = (ControlCallbackWrapper) listener;
            int kind = deviceControlBase.kind;
            Object target = (Object) deviceControlBase.target;
            switch (kind) {
                case 0:
                    DeviceListPresenter deviceListPresenter = (DeviceListPresenter) target;
                    ArrayList list = AppContext.deviceManager.getDeviceList();
                    deviceListPresenter.updateDevices(list);
                    // The rest applies only to the current device, so getCurrentProductType below
                    // describes this same device.
                    if (!device.getMac().equals(AppContext.deviceManager.currentAddress)) break;

                    BatteryReader productType = AppContext.deviceManager.getCurrentProductType();
                    if (productType != null && productType.getDeviceType() == 1 && newState == 0) {
                        PreviewDeviceInfo previewDevice = (PreviewDeviceInfo)deviceListPresenter.preview;
                        if (previewDevice == null) break;
                        DeviceListItem deviceListItem = previewDevice.getDeviceListItem();
                        if (deviceListItem != null && deviceListItem.getMac().equals(device.getMac())) {
                            deviceListItem.setConnected(false);
                            // The preview item is changed in place, so the adapter is passed on
                            // after the edit.
                            android.support.v4.media.c_2.u(deviceListPresenter.adapter);
                        }
                    }
                    break;
                case 2:
                    if (!device.getMac().equals(AppContext.deviceManager.currentAddress)) break;

                    BatteryReader productType1 = AppContext.deviceManager.getCurrentProductType();
                    if (productType1 != null && productType1.getDeviceType() == 1 && newState == 0) {
                        ((JieliDeviceModel)target).notifyConnection(false);
                    }
                    break;
                case 5:
                    if (!device.getMac().equals(AppContext.deviceManager.currentAddress)) break;

                    if (newState == 2) {
                        ((DeviceStatusViewModel)target).getStatusLiveData().postValue(true);
                    } else if (newState == 0) {
                        ((DeviceStatusViewModel)target).getStatusLiveData().postValue(false);
                    }
                    break;
                case 6:
                    if (!device.getMac().equals(AppContext.deviceManager.currentAddress)) break;

                    if (newState == 2) {
                        ((DeviceSideViewModel)target).getLoadingLiveData().postValue(true);
                    } else if (newState == 0) {
                        ((DeviceSideViewModel)target).getLoadingLiveData().postValue(false);
                    }
                    break;
            }
        }
    }

    /**
     * Only list presenters (kind 0) receive the new list; every other kind is skipped.
     */
    public final void notifyDeviceListChanged(ArrayList deviceList) {
        LogUtil.info("DeviceManager", "notifyDeviceListChange = " + deviceList.size());
        Iterator iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            DeviceControlBase listener = (DeviceControlBase) iterator.next();
            ControlCallbackWrapper deviceControlBase = (ControlCallbackWrapper) listener;
            switch (deviceControlBase.kind) {
                case 0:
                    ((DeviceListPresenter) deviceControlBase.target).updateDevices(deviceList);
                    break;
            }
        }
    }

    /**
     * Kind 0 updates the list and makes a connected device current. Kind 1 reports to the current
     * device's model only. Kind 3 settles the pending connect callback for the address. Kind 4
     * finishes a scan-screen connect. States other than STATE_CONNECTED count as not connected, so
     * a connecting event (state 1) reports false to kind 1 and fails kinds 3 and 4.
     */
    public final void notifySppState(SppClient device, int state) {
        HashSet set = this.listeners;
        Iterator iterator = set.iterator();
        while (iterator.hasNext()) {
            DeviceControlBase listener = (DeviceControlBase) iterator.next();
            ControlCallbackWrapper deviceControlBase = (ControlCallbackWrapper) listener;
            int kind = deviceControlBase.kind;
            Object target = (Object) deviceControlBase.target;
            boolean connected = true;
            switch (kind) {
                case 0:
                    String address = device.getAddress();
                    if (state == BluetoothProfile.STATE_CONNECTED) {
                        // setCurrentDevice silently does nothing if the address is not yet in
                        // devices.
                        AppContext.deviceManager.setCurrentDevice(address);
                        ((DeviceListPresenter) target).updateConnectState(address, true);
                    } else if (state == BluetoothProfile.STATE_DISCONNECTED) {
                        ((DeviceListPresenter) target).updateConnectState(address, false);
                        PreviewDeviceInfo previewDevice = (PreviewDeviceInfo)((DeviceListPresenter)target).preview;
                        if (previewDevice == null) break;
                        DeviceListItem deviceListItem = previewDevice.getDeviceListItem();
                        if (deviceListItem != null && deviceListItem.getMac().equals(address)) {
                            deviceListItem.setConnected(false);
                            android.support.v4.media.c_2.u(((DeviceListPresenter) target).adapter);
                        }
                    }
                    break;
                case 1:
                    DeviceInfo currentDevice = AppContext.deviceManager.getCurrentDevice();
                    if (currentDevice == null || !device.getAddress().equals(currentDevice.getMac())) break;

                    if (state != BluetoothProfile.STATE_CONNECTED) connected = false;

                    ((GalvozoDeviceModel)target).notifyConnection(connected);
                    break;
                case 3:
                    LogUtil.info("DevicePopModelImpl", "onSppConnection mac = " + device.getAddress() + " state = " + state);
                    // With no pending callback for this address, the event is ignored for this
                    // listener.
                    DeviceConnectCallbacks callbacks = (DeviceConnectCallbacks) ((HashMap)((androidx.room.r_2)target).f).get(device.getAddress());
                    if (callbacks == null) break;

                    if (state == BluetoothProfile.STATE_CONNECTED) {
                        DeviceInfo currentDevice1 = (DeviceInfo) ((Map)((androidx.room.r_2)target).e).get(device.getAddress());
                        if (currentDevice1 != null) {
                            currentDevice1.setConnected(true);
                            // The device is added before setCurrentDevice because setCurrentDevice
                            // ignores addresses not in devices.
                            AppContext.deviceManager.addDevice(currentDevice1);
                            AppContext.deviceManager.postDeviceUpdate(currentDevice1);
                            AppContext.deviceManager.setCurrentDevice(device.getAddress());
                        }
                        callbacks.onConnectSucceed();
                        ((HashMap)((androidx.room.r_2)target).f).remove(device.getAddress());
                    } else {
                        callbacks.onConnectFail();
                        ((HashMap)((androidx.room.r_2)target).f).remove(device.getAddress());
                    }
                    break;
                case 4:
                    LogUtil.info("DeviceScanModelImpl", "onSppConnection mac = " + device.getAddress() + " state = " + state);
                    DeviceScanHelper deviceScanHelper = (DeviceScanHelper) ((DeviceScanModel)target).helpers.get(device.getAddress());
                    if (deviceScanHelper == null) break;

                    if (state == BluetoothProfile.STATE_CONNECTED) {
                        DeviceInfo currentDevice2 = (DeviceInfo) ((DeviceScanModel)target).devices.get(device.getAddress());
                        // A missing device or unknown product shows a failure but leaves the
                        // helper registered.
                        if (currentDevice2 == null) {
                            deviceScanHelper.showConnectFailure();
                            break;
                        }
                        BatteryReader productType2 = BatteryReader.fromProductId(currentDevice2.getProductId());
                        if (productType2 == null) {
                            deviceScanHelper.showConnectFailure();
                            break;
                        }
                        // Type 1 finishes at once. Type 2 waits 500 ms on the main looper and then
                        // runs the auth step with this address's SPP client. Other types do
                        // nothing, and the helper stays registered.
                        if (productType2.getDeviceType() == 1) {
                            currentDevice2.setConnected(true);
                            AppContext.deviceManager.addDevice(currentDevice2);
                            AppContext.deviceManager.postDeviceUpdate(currentDevice2);
                            AppContext.deviceManager.setCurrentDevice(device.getAddress());
                            deviceScanHelper.finishWithResult();
                            ((DeviceScanModel)target).helpers.remove(device.getAddress());
                        } else if (productType2.getDeviceType() == 2) {
                            new Handler(Looper.getMainLooper()).postDelayed(new AuthRunnable((SppClient) this.sppClients.get(device.getAddress()), (DeviceScanModel)target, deviceScanHelper, device.getAddress()), 500L);
                        }
                    } else {
                        deviceScanHelper.showConnectFailure();
                        ((DeviceScanModel)target).helpers.remove(device.getAddress());
                    }
                    break;
            }
        }
    }

    public final void removeListener(DeviceControlBase listener) {
        if (listener == null) return;
        this.listeners.remove(listener);
    }

    /**
     * Releases and resets but keeps both entries, so createSppClient can reuse them later.
     */
    public final void releaseSppClient(String address) {
        SppClient sppClient = (SppClient) this.sppClients.get(address);
        DeviceCommManager deviceCommManager = (DeviceCommManager) this.commManagers.get(address);
        if (sppClient != null) {
            sppClient.release();
        }

        if (deviceCommManager != null) {
            deviceCommManager.reset();
        }
    }

    /**
     * Runs later on the handler's thread, not on the caller's.
     */
    public final void postDeviceUpdate(DeviceInfo device) {
        this.handler.post(new DispatchTask(this, device, 26));
    }

    /**
     * Nothing changes for an unknown address, a null or empty name, or a name over 20 characters
     * (a 21-character name is dropped). Otherwise the name is set, the device is posted, and list
     * presenters plus both device model kinds are refreshed.
     */
    public final void renameDevice(String address, String name) {
        DeviceInfo device = this.getDevice(address);
        if (device == null) {
            return;
        }
        if (!StringUtil.isNullOrEmpty(name) && name.length() <= 20) {
            device.setDeviceName(name);
            this.postDeviceUpdate(device);
            HashSet listeners = this.listeners;
            Iterator iterator = listeners.iterator();
            while (iterator.hasNext()) {
                DeviceControlBase listener = (DeviceControlBase) iterator.next();
                ControlCallbackWrapper deviceControlBase = (ControlCallbackWrapper) listener;
                int kind = deviceControlBase.kind;
                Object target = (Object) deviceControlBase.target;
                switch (kind) {
                    case 0:
                        DeviceListPresenter deviceListPresenter = (DeviceListPresenter) target;
                        ArrayList deviceList = AppContext.deviceManager.getDeviceList();
                        deviceListPresenter.updateDevices(deviceList);
                        PreviewDeviceInfo previewDevice = (PreviewDeviceInfo)((DeviceListPresenter)target).preview;
                        if (previewDevice == null) break;
                        DeviceListItem deviceListItem = previewDevice.getDeviceListItem();
                        // The preview item is renamed only if it shows this same device.
                        if (deviceListItem != null && deviceListItem.getMac().equals(device.getMac())) {
                            deviceListItem.setDeviceName(device.getDeviceName());
                            android.support.v4.media.c_2.u(((DeviceListPresenter) target).adapter);
                        }
                        break;
                    case 1:
                        DataListener dataListener = ((GalvozoDeviceModel) target).deviceInfoListener;
                        if (dataListener == null) break;

                        ((DeviceDataDispatcher) dataListener).dispatch(device);
                        break;
                    case 2:
                        DataListener jieliListener = ((JieliDeviceModel) target).deviceInfoListener;
                        if (jieliListener == null) break;

                        ((DeviceDataDispatcher) jieliListener).dispatch(device);
                        break;
                }
            }
        }
    }

    /**
     * An invalid or unknown address leaves the current device unchanged and notifies no one. On
     * success, each list presenter triggers a settings request for the RCSP controller's device in
     * use, not necessarily the given address.
     */
    public final void setCurrentDevice(String address) {
        if (!BluetoothUtil.isBluetoothAddress(address)) {
            return;
        }

        DeviceInfo deviceInfo = this.getDevice(address);
        if (deviceInfo == null) {
            return;
        }

        this.currentAddress = address;
        LogUtil.info("DeviceManager", "notifyCurrentDeviceChange = " + deviceInfo);
        Iterator iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            DeviceControlBase listener = (DeviceControlBase) iterator.next();
            ControlCallbackWrapper deviceControlBase = (ControlCallbackWrapper) listener;
            if (deviceControlBase.kind == 0) {
                DeviceListPresenter presenter = (DeviceListPresenter) deviceControlBase.target;
                RCSPController controller = RCSPController.getInstance();
                controller.getDeviceSettingsInfo(controller.getUsingDevice(), 1, new app.callback.MultiCallbackHandler(12, presenter));
            }
        }
    }

    /**
     * Asks the RCSP controller to switch advertising broadcast off for the address; the result
     * goes to a CallbackAdapter holding this manager.
     */
    public final void stopAdvBroadcast(String address) {
        RCSPController.getInstance().controlAdvBroadcast(BluetoothUtil.getBluetoothDevice(address), false, new CallbackAdapter(13, this));
    }

    /**
     * Only STATE_OFF is handled: every known device is marked disconnected and listeners get
     * STATE_DISCONNECTED. Devices stay in the map and SPP clients are not released here.
     */
    @Override
    public final void onAdapterStateChanged(int state) {
        if (state == BluetoothAdapter.STATE_OFF) {
            Collection devices = this.devices.values();
            Iterator iterator = devices.iterator();
            while (iterator.hasNext()) {
                DeviceInfo deviceInfo = (DeviceInfo) iterator.next();
                deviceInfo.setConnected(false);
                this.notifyDeviceStateChanged(deviceInfo, BluetoothProfile.STATE_DISCONNECTED);
            }
        }
    }

    /**
     * Unknown devices are ignored with no notification. For known devices, listeners are told of
     * every state, but only connected and disconnected change the flag and start a location
     * lookup. Intermediate states just pass through.
     */
    @Override
    public final void onDeviceConnectionChanged(BluetoothDevice device, int state) {
        DeviceInfo deviceInfo = this.getDevice(device.getAddress());
        if (deviceInfo == null) {
            return;
        }

        if (state != BluetoothProfile.STATE_CONNECTED) {
            if (state == BluetoothProfile.STATE_DISCONNECTED) {
                this.releaseSppClient(device.getAddress());
                deviceInfo.setConnected(false);
                this.requestLastLocation(device.getAddress());
            }
        } else {
            // The first device to connect becomes current when none is set.
            if (this.currentAddress == null) {
                this.setCurrentDevice(deviceInfo.getMac());
            }

            // Only a current device of type 2 starts SPP here; type 1 devices get RCSP from
            // onSppConnectionChanged instead.
            if (this.getCurrentDeviceType() == 2 && device.getAddress().equals(this.currentAddress)
                    && this.getCurrentDeviceType() != 0) {
                BluetoothDevice currentDevice1 = BluetoothUtil.getBluetoothDevice(deviceInfo.getMac());
                if (this.getCurrentDeviceType() == 2) {
                    this.connectSpp(currentDevice1);
                } else {
                    RCSPController.getInstance().connectDevice(currentDevice1);
                }
            }

            deviceInfo.setConnected(true);
            this.requestLastLocation(device.getAddress());
        }

        this.notifyDeviceStateChanged(deviceInfo, state);
    }

    /**
     * Devices not in the map, or with an unknown product id, are ignored.
     */
    @Override
    public final void onSppConnectionChanged(BluetoothDevice device, int state) {
        DeviceInfo deviceInfo = this.getDevice(device.getAddress());
        if (deviceInfo == null) {
            return;
        }

        BatteryReader productType = BatteryReader.fromProductId(deviceInfo.getProductId());
        if (productType == null) {
            return;
        }

        RCSPController controller = RCSPController.getInstance();
        if (state == BluetoothProfile.STATE_CONNECTED) {
            // Any earlier pending connect is cancelled and a new one scheduled 2000 ms out.
            // Repeated connected events within 2 s therefore yield one RCSP connect, for the
            // latest event.
            if (this.getCurrentDeviceType() == 1 && device.getAddress().equals(this.currentAddress)) {
                RcspConnectTask connectTask = this.connectTask;
                if (connectTask != null) {
                    this.handler.removeCallbacks(connectTask);
                }

                RcspConnectTask rcspTask = new RcspConnectTask(controller, device, 0);
                this.connectTask = rcspTask;
                this.handler.postDelayed(rcspTask, 2000L);
            }

        } else if (state == BluetoothProfile.STATE_DISCONNECTED) {
            // On disconnect, the pending connect is dropped before RCSP is disconnected and the
            // device's status and history entry are cleared.
            RcspConnectTask connectTask = this.connectTask;
            if (connectTask != null) {
                this.handler.removeCallbacks(connectTask);
            }

            controller.disconnectDevice(device);
            DeviceStatusManager.getInstance().removeDeviceStatus(device);
            DeviceAddrManager.getInstance().removeHistoryBluetoothDevice(device.getAddress());
        }
    }
}
