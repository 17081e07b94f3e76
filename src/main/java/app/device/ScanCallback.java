/*
 * Listener base for scan, advertisement, RSSI and connection events whose methods all do nothing,
 * so subclasses override only the ones they need.
 */
package app.device;

import android.bluetooth.BluetoothDevice;

import com.dallavio.audio.data.BleAdvMsg;

public abstract class ScanCallback {

    public void onAdvertisement(BluetoothDevice device, BleAdvMsg bleAdvMsg) {

    }

    public void onConnectionChanged(BluetoothDevice device, int state) {

    }

    public void onScanFailed(int error) {

    }

    /**
     * Called by DeviceRegistry.startScan once each new scan begins.
     */
    public void onScanStarted() {

    }

    public void onRssiChanged(BluetoothDevice device, int rssi) {

    }
}
