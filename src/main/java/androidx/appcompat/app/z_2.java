package androidx.appcompat.app;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.device.DeviceRegistry;
import app.manager.BluetoothManager;

import audio2.AudioSourceManager;

/**
 * Bluetooth broadcast receiver of the scanners and of the audio router. For a DeviceRegistry or a
 * BluetoothManager, Bluetooth turning off ends the running scan, so the pending stop is dropped.
 * With kind 8, for an AudioSourceManager, a headset (HFP) connection change refreshes its
 * hfpConnected flag.
 */
public final class z_2 extends BroadcastReceiver {

    public final int kind;

    public final Object owner;

    public z_2(Object owner) {
        this(0, owner);
    }

    public z_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (this.kind == 8) {
            if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                ((AudioSourceManager) this.owner).isHfpConnected();
            }
            return;
        }
        if (!BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)
                || intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR) != BluetoothAdapter.STATE_OFF) {
            return;
        }
        if (this.owner instanceof DeviceRegistry) {
            DeviceRegistry registry = (DeviceRegistry) this.owner;
            registry.scanning = false;
            registry.handler.removeCallbacks(registry.stopScanTask);
        } else {
            BluetoothManager manager = (BluetoothManager) this.owner;
            manager.handler.removeCallbacks(manager.stopScanTask);
        }
    }
}
