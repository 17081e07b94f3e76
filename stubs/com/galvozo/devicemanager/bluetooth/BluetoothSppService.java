// Stand-in for the Galvozo earbud-chip SDK (vendor AAR, no public registry) class bluetooth.BluetoothSppService.
package com.galvozo.devicemanager.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.UUID;

/**
 * The serial (SPP) link to the earbuds, here to the simulated earbuds at the device's address
 * (SimulatedEarbuds). It reports to the given handler: MESSAGE_STATE_CHANGE (arg1 = STATE_*),
 * MESSAGE_READ (obj = the bytes the earbuds sent) and MESSAGE_WRITE (obj = the bytes written).
 */
public class BluetoothSppService {
    public static final int STATE_NONE = 0;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTED = 2;

    public static final int MESSAGE_STATE_CHANGE = 1;
    public static final int MESSAGE_READ = 2;
    public static final int MESSAGE_WRITE = 3;

    private final Handler handler;
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private volatile int state = STATE_NONE;
    private SimulatedEarbuds earbuds;

    public BluetoothSppService(Handler handler) {
        this.handler = handler;
    }

    public int getState() {
        return state;
    }

    @SuppressLint("MissingPermission")
    public synchronized void connect(BluetoothDevice device, UUID uuid) {
        stop();
        setState(STATE_CONNECTING);
        earbuds = SimulatedEarbuds.of(device.getAddress(), device.getName());
        setState(STATE_CONNECTED);
    }

    /** Hands whole frames [command][length][payload] to the earbuds and reports their answers. */
    public synchronized void write(byte[] data) {
        if (earbuds == null || state != STATE_CONNECTED) {
            return;
        }
        handler.obtainMessage(MESSAGE_WRITE, data.length, -1, data).sendToTarget();
        received.write(data, 0, data.length);
        byte[] all = received.toByteArray();
        int offset = 0;
        while (all.length - offset >= 2 && all.length - offset - 2 >= (all[offset + 1] & 0xFF)) {
            int length = all[offset + 1] & 0xFF;
            byte[] answer = earbuds.answer(all[offset], Arrays.copyOfRange(all, offset + 2, offset + 2 + length));
            offset += 2 + length;
            if (answer != null && answer.length > 0) {
                handler.obtainMessage(MESSAGE_READ, answer.length, -1, answer).sendToTarget();
            }
        }
        received.reset();
        received.write(all, offset, all.length - offset);
    }

    public synchronized void stop() {
        earbuds = null;
        received.reset();
        setState(STATE_NONE);
    }

    private void setState(int newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        handler.obtainMessage(MESSAGE_STATE_CHANGE, newState, -1).sendToTarget();
    }
}
