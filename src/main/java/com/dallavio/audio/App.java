package com.dallavio.audio;

import android.app.Application;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.blankj.utilcode.util.Utils;

import app.device.BluetoothManagerHolder;
import app.device.DeviceRegistry;
import app.device.DeviceStateListener;
import app.util.StringUtils;

import com.selviro.ai.FeatureAi;

/**
 * Sets the app going: the AI module's init, and for the earbuds side the Bluetooth state receiver,
 * the A2DP and headset proxies, and the adapter and connection events handed to the registered
 * device managers.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // ContextUtil and the settings built on it use this application.
        Utils.init(this);
        FeatureAi.getInstance().init(this);
        // The AI screens' policy links open the app's own pages (setting "web_base_url").
        FeatureAi.getInstance().addPolicyUrl("zh", StringUtils.webUrl("privacy", "zh"))
                .addPolicyUrl("en", StringUtils.webUrl("privacy", "en"))
                .addAgreementUrl("zh", StringUtils.webUrl("agreement", "zh"))
                .addAgreementUrl("en", StringUtils.webUrl("agreement", "en"));

        DeviceRegistry registry = BluetoothManagerHolder.instance;
        registerReceiver(registry.helper, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        if (registry.adapter != null) {
            registry.adapter.getProfileProxy(this, registry.a2dpListener, BluetoothProfile.A2DP);
            registry.adapter.getProfileProxy(this, registry.headsetListener, BluetoothProfile.HEADSET);
        }

        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                for (DeviceStateListener listener : DeviceRegistry.managers) {
                    if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
                        listener.onAdapterStateChanged(intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR));
                    } else {
                        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                        listener.onDeviceConnectionChanged(device, intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED));
                    }
                }
            }
        }, filter);
    }
}
