/*
 * A Handler.Callback that casts its target to SppClient and mirrors the BluetoothSppService
 * messages into it. State-change messages update the client's connecting and connected flags and
 * call onConnected or onDisconnected. Read and write messages pass their byte array to the data
 * delegate. It returns true for those three message kinds and false otherwise, which lets the
 * Handler fall back to its own handleMessage.
 */
package com.galvozo.devicemanager;

import android.os.Handler;
import android.os.Message;

import com.galvozo.devicemanager.bluetooth.BluetoothSppService;

import app.bluetooth.spp.SppClient;

/**
 * Handler.Callback on an SPP connection's thread: turns the BluetoothSppService messages into the
 * SppClient's connection state and its connection / data callbacks. Built with kind 6 and the
 * SppClient.
 */
public final class h_2 implements Handler.Callback {
    public final int a;
    public final Object b;

    public h_2(int kind, Object target) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The target is cast on every message, so it must be an SppClient, or this throws
        // ClassCastException.
        SppClient client = (SppClient) this.b;
        switch (msg.what) {
            case BluetoothSppService.MESSAGE_STATE_CHANGE:
                // Only STATE_CONNECTED and STATE_NONE change anything; any other arg1 leaves the
                // flags as they are, but the message still counts as handled.
                if (msg.arg1 == BluetoothSppService.STATE_CONNECTED) {
                    client.connecting = false;
                    client.connected = true;
                    if (client.connectionStateCallback != null) {
                        client.connectionStateCallback.onConnected(client.device);
                    }
                } else if (msg.arg1 == BluetoothSppService.STATE_NONE) {
                    // A repeated STATE_NONE finds both flags already false and stays silent, so
                    // onDisconnected fires once for each open or pending connection.
                    boolean wasOpen = client.connected || client.connecting;
                    client.connecting = false;
                    client.connected = false;
                    if (wasOpen && client.connectionStateCallback != null) {
                        client.connectionStateCallback.onDisconnected();
                    }
                }
                return true;
            case BluetoothSppService.MESSAGE_READ:
                if (client.dataDelegate != null) {
                    // msg.obj must hold a byte array for READ and WRITE messages.
                    client.dataDelegate.onReceiveData((byte[]) msg.obj);
                }
                return true;
            case BluetoothSppService.MESSAGE_WRITE:
                if (client.dataDelegate != null) {
                    client.dataDelegate.onWriteData((byte[]) msg.obj);
                }
                return true;
            default:
                return false;
        }
    }
}
