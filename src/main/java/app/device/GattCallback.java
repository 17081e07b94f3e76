/*
 * Turns the GATT events of one BLE link into changes of the shared ScanState and notices to the
 * listeners in DeviceRegistry.scanCallbacks. Connects and disconnects update the per-address map
 * and the flags while holding the state's lock. The end of service discovery, and any read or
 * write that completes, clears the discovering or busy flag and calls processNextRequest so the
 * next queued request can start. Link and RSSI changes go to the listeners after the lock is
 * released.
 */
package app.device;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;

import com.selviro.lib.util.LogUtil;

/**
 * The GATT events of the BLE link: connection state (services are discovered once connected),
 * and the completion of each queued request, which lets the next one run.
 */
public final class GattCallback extends BluetoothGattCallback {
    public final ScanState state;

    public GattCallback(ScanState state) {
        this.state = state;
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        String address = gatt.getDevice().getAddress();
        LogUtil.info("BleManager", "onConnectionStateChange " + address + " status = " + status + " newState = " + newState);
        // The map and flag changes are made under the ScanState's lock; the listener loop below
        // runs outside it.
        synchronized (state) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // In connectStates, 2 marks the address as connected and 0 (below) as
                // disconnected.
                state.connectStates.put(address, 2);
                state.connected = true;
                // discovering takes the return value of discoverServices, so it stays false when
                // discovery could not be started.
                state.discovering = gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                state.connectStates.put(address, 0);
                gatt.close();
                // Only the link the state currently holds is cleared, so a late disconnect of an
                // older gatt leaves the current one alone.
                if (state.gatt == gatt) {
                    state.closeGatt();
                }
            }
        }
        // Every newState is passed on here, including intermediate ones that the branches above
        // ignore.
        for (ScanCallback callback : DeviceRegistry.scanCallbacks) {
            callback.onConnectionChanged(gatt.getDevice(), newState);
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        synchronized (state) {
            state.discovering = false;
        }
        // Runs after the lock is released, so processNextRequest can take the lock itself.
        state.processNextRequest();
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        requestDone();
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        requestDone();
    }

    @Override
    public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        requestDone();
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        requestDone();
    }

    @Override
    public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
        // An RSSI reading is not treated as a queued request, so it does not call requestDone.
        for (ScanCallback callback : DeviceRegistry.scanCallbacks) {
            callback.onRssiChanged(gatt.getDevice(), rssi);
        }
    }

    /**
     * Cancelling the timeout first keeps RequestTimeoutTask from advancing the queue a second
     * time; the status is not checked, so a failed request also lets the next one run.
     */
    private void requestDone() {
        state.handler.removeCallbacks(state.timeoutTask);
        state.busy = false;
        state.processNextRequest();
    }
}
