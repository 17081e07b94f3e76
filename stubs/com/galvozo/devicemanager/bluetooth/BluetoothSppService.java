// Stand-in for the Galvozo earbud-chip SDK (vendor AAR, no public registry) class bluetooth.BluetoothSppService.
package com.galvozo.devicemanager.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.UUID;

/**
 * A classic Bluetooth serial (RFCOMM) link. It connects on its own thread and reports to the
 * given handler: MESSAGE_STATE_CHANGE (arg1 = STATE_*), MESSAGE_READ (obj = the bytes read) and
 * MESSAGE_WRITE (obj = the bytes written).
 */
public class BluetoothSppService {
    public static final int STATE_NONE = 0;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTED = 2;

    public static final int MESSAGE_STATE_CHANGE = 1;
    public static final int MESSAGE_READ = 2;
    public static final int MESSAGE_WRITE = 3;

    private final Handler handler;
    private volatile int state = STATE_NONE;
    private BluetoothSocket socket;
    private OutputStream output;
    private Thread worker;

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
        worker = new Thread(() -> {
            try {
                BluetoothSocket s = device.createRfcommSocketToServiceRecord(uuid);
                s.connect();
                InputStream in = s.getInputStream();
                synchronized (this) {
                    socket = s;
                    output = s.getOutputStream();
                }
                setState(STATE_CONNECTED);
                byte[] chunk = new byte[1024];
                while (true) {
                    int n = in.read(chunk);
                    if (n < 0) {
                        break;
                    }
                    handler.obtainMessage(MESSAGE_READ, n, -1, Arrays.copyOf(chunk, n)).sendToTarget();
                }
            } catch (IOException | RuntimeException e) {
                // The link failed or was closed: fall through to report the disconnect.
            }
            closeSocket();
            setState(STATE_NONE);
        }, "SppService");
        worker.start();
    }

    public void write(byte[] data) {
        OutputStream out;
        synchronized (this) {
            out = output;
        }
        if (out == null || state != STATE_CONNECTED) {
            return;
        }
        try {
            out.write(data);
            handler.obtainMessage(MESSAGE_WRITE, data.length, -1, data).sendToTarget();
        } catch (IOException e) {
            closeSocket();
            setState(STATE_NONE);
        }
    }

    public synchronized void stop() {
        closeSocket();
        if (worker != null) {
            worker.interrupt();
            worker = null;
        }
    }

    private synchronized void closeSocket() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
                // Already closed.
            }
            socket = null;
            output = null;
        }
    }

    private void setState(int newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        handler.obtainMessage(MESSAGE_STATE_CHANGE, newState, -1).sendToTarget();
    }
}
