/*
 * Runs GATT operations for one BLE link one at a time. Requests wait in requestQueue, and
 * processNextRequest issues at most one, marks busy and arms a 2-second timeout. onRequestTimeout
 * clears busy and moves on to the next request. closeGatt resets the link state and drops queued
 * requests. gatt must be set before any request can run.
 */
package app.device;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.os.Handler;

import app.ble.GattRequest;
import app.device2.DeviceModelHolder;
import app.tasks.AsrLog;
import com.selviro.lib.util.LogUtil;
import tasks.TaskRunnable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class ScanState {

    public final Handler handler = new Handler();

    public final HashMap connectStates = new HashMap<>();

    public final HashSet<DeviceModelHolder> devices = new HashSet<>();

    public final ConcurrentLinkedQueue<GattRequest> requestQueue = new ConcurrentLinkedQueue<>();

    /**
     * Volatile because busy is also written outside the synchronized methods, in onRequestTimeout.
     */
    public volatile boolean busy;

    public boolean connected;
    /** True while the services of the connected device are being discovered. */
    public boolean discovering;

    public BluetoothGatt gatt;

    public final TaskRunnable watchdog = new TaskRunnable(9, this);

    public final RequestTimeoutTask timeoutTask = new RequestTimeoutTask(this);

    public final GattCallback gattCallback;

    public ScanState() {
        new ScanResultCallback(0, this);
        gattCallback = new GattCallback(this);
    }

    public void notifyDevices() {
        for (DeviceModelHolder device : devices) {
            device.getClass();
        }
    }

    public void onRequestTimeout() {
        handler.removeCallbacks(timeoutTask);
        busy = false;
        processNextRequest();
    }

    public synchronized void processNextRequest() {
        BluetoothGattDescriptor desc;
        BluetoothGattCharacteristic attr;
        // Only one operation may be outstanding; later requests stay queued until busy clears.
        if (busy) return;

        BluetoothGatt gatt = this.gatt;
        if (gatt == null) return;

        GattRequest request = requestQueue.poll();
        if (request == null) {
            LogUtil.info("BleManager", "requestQueue is empty");
            return;
        }

        LogUtil.info("BleManager", "tryRequest " + request);
        boolean success = false;
        // Ordinals 0 to 3 read a characteristic, write a characteristic, read a descriptor and
        // write a descriptor; any other ordinal leaves success false.
        switch (request.type.ordinal()) {
            case 0:
                attr = request.characteristic;
                success = gatt.readCharacteristic(attr);
                break;
            case 1:
                // The value is set on the characteristic object before the write call sends it.
                request.characteristic.setValue(request.value);
                success = this.gatt.writeCharacteristic(request.characteristic);
                break;
            case 2:
                desc = request.descriptor;
                success = this.gatt.readDescriptor(desc);
                break;
            case 3:
                desc = request.descriptor;
                desc.setValue(request.value);
                success = this.gatt.writeDescriptor(request.descriptor);
                break;
        }
        // If the stack rejects the call, the request is dropped and busy stays false; the next
        // request waits for another processNextRequest call.
        if (success) {
            busy = true;
            // Arms timeoutTask for 2000 ms; onRequestTimeout removes it before moving on.
            handler.postDelayed(timeoutTask, 2000);
        }
    }


    /** Drops the closed GATT link and the requests still queued for it. */
    public synchronized void closeGatt() {
        // Removing the timeout first keeps a stale timer from firing after the link is gone.
        handler.removeCallbacks(timeoutTask);
        gatt = null;
        connected = false;
        discovering = false;
        busy = false;
        // Clearing the queue keeps old requests from running on a later gatt.
        requestQueue.clear();
    }
}
