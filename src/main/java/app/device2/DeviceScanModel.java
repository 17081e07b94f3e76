package app.device2;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.dallavio.audio.data.BleAdvMsg;
import com.dallavio.audio.data.DeviceInfo;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.selviro.lib.util.ContextUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.StringUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.device.AppContext;
import app.device.BluetoothManagerHolder;
import app.device.DeviceRegistry;
import app.device.ScanCallback;
import product.BatteryReader;
import tasks.TaskRunnable;

/**
 * The scan screen's model: collects the earbuds found by the BLE scan (and, every 5 s, connected
 * bonded ones), publishes them as a list, and follows the connects started from the list (SPP
 * through the device manager, kind 4; RCSP, kind 3).
 */
public final class DeviceScanModel extends ScanCallback {
    public final DeviceRegistry registry = BluetoothManagerHolder.instance;
    /** Found devices by classic MAC, in the order found. */
    public final LinkedHashMap devices = new LinkedHashMap<>();
    /** The screen helper of each connect in progress, by MAC. */
    public final LinkedHashMap helpers = new LinkedHashMap<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Adds connected bonded devices and republishes the list, every 5 s while scanning. */
    public final TaskRunnable timeoutTask = new TaskRunnable(10, this);
    public final ReceiverRegistry receiverRegistry = new ReceiverRegistry();
    public final ControlCallbackWrapper controlCallback = new ControlCallbackWrapper(4, this);
    public final RcspEventCallback rcspCallback = new RcspEventCallback(3, this);
    /** Receives each new device list. */
    public MutableLiveData callback;

    public DeviceScanModel() {
        AppContext.INSTANCE.addListener(controlCallback);
        RCSPController.getInstance().addBTRcspEventCallback(rcspCallback);
        receiverRegistry.register();
    }

    @Override
    public void onAdvertisement(BluetoothDevice device, BleAdvMsg adv) {
        if (device == null || adv == null || StringUtil.isNullOrEmpty(adv.getEdrMac())) {
            return;
        }
        BatteryReader product = BatteryReader.fromProductId(adv.getPid());
        if (product == null) {
            return;
        }
        DeviceInfo info = (DeviceInfo) devices.get(adv.getEdrMac());
        if (info == null) {
            info = new DeviceInfo();
            String name = device.getName();
            info.setMac(adv.getEdrMac());
            info.setBleMac(device.getAddress());
            info.setDeviceName(StringUtil.isNullOrEmpty(name) ? product.getProductName() : name);
            info.setBrandId(adv.getBid());
            info.setLicense(adv.getLicense());
            info.setProductId(product.getProductId());
            info.setProductName(product.getProductName());
            info.setIconResId(product.getIconResId());
            info.setImageResId(product.getImageResId());
            LogUtil.debug("DeviceScanModelImpl", "dealDiscoveryDevice " + info);
            devices.put(info.getMac(), info);
        }
        info.setConnected(adv.getEdrConnectState() == 1);
        updateDeviceList();
    }

    /** Publishes the devices found so far. */
    public void updateDeviceList() {
        if (callback != null) {
            callback.postValue(new ArrayList<>(devices.values()));
        }
    }

    /** Stops the scan when Bluetooth is turned off, so the list does not wait for it. */
    public final class ReceiverRegistry extends BroadcastReceiver {
        private boolean registered;

        public void register() {
            if (!registered) {
                ContextUtil.getAppContext().registerReceiver(this, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
                registered = true;
            }
        }

        public void unregister() {
            if (registered) {
                ContextUtil.getAppContext().unregisterReceiver(this);
                registered = false;
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
            if (state == BluetoothAdapter.STATE_OFF) {
                handler.removeCallbacks(timeoutTask);
                registry.stopScan();
            }
        }
    }
}
