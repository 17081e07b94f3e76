package app.device;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

import app.audio.FeatureLog;
import app.manager.BluetoothManager;

/**
 * BLE scan callback of the AI module's BluetoothManager (kind 2): each device seen is reported to
 * the manager's device listeners, a failed scan is logged.
 */
public final class DeviceScanListener extends ScanCallback {
    public final int kind;
    public final BluetoothManager manager;

    public DeviceScanListener(int kind, BluetoothManager manager) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final void onScanResult(int callbackType, ScanResult result) {
        FeatureLog.logDebug("BluetoothManager", "onScanResult " + result.getDevice().getAddress() + " rssi " + result.getRssi());
        BluetoothManager.notifyDeviceEvent(result.getDevice(), 2);
    }

    @Override
    public final void onScanFailed(int errorCode) {
        FeatureLog.logError("BluetoothManager", "onScanFailed " + errorCode);
    }
}
