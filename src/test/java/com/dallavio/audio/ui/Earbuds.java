package com.dallavio.audio.ui;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.dallavio.audio.data.DeviceInfo;
import com.jieli.bluetooth.impl.rcsp.RCSPController;

import app.device.AppContext;
import app.device.DeviceListLoader;
import app.device.DeviceManager;

import java.io.IOException;

import okhttp3.mockwebserver.MockWebServer;

import org.robolectric.RuntimeEnvironment;

/** Test set-up shared by the device screens: Bluetooth on, the device manager started, earbuds connected. */
final class Earbuds {

    private static MockWebServer server;

    private Earbuds() {
    }

    /** The loopback server for the app's API, pointed at through the "audio_base_url" setting. */
    static MockWebServer server() throws IOException {
        if (server == null) {
            server = new MockWebServer();
            server.start();
        }
        System.setProperty("audio_base_url", server.url("/").toString());
        return server;
    }

    /** Bluetooth on and granted, and the device manager started as SplashActivity.initSdk starts it. */
    static void bluetoothOn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // The app's Bluetooth registry outlives a test and keeps the adapter of the test that made it.
        shadowOf(app.device.BluetoothManagerHolder.instance.adapter).setEnabled(true);
        DeviceManager manager = AppContext.deviceManager;
        if (manager.handler == null) {
            HandlerThread thread = new HandlerThread("DeviceManager");
            thread.start();
            manager.handler = new Handler(thread.getLooper());
        }
        manager.handler.post(new DeviceListLoader(manager, 0));
    }

    /** Saved earbuds of the given product, connected over RCSP (the JieLi stand-in) and made current. */
    static DeviceInfo connected(String mac, int productId, String name) {
        bluetoothOn();
        DeviceInfo info = new DeviceInfo();
        info.setMac(mac);
        info.setProductId(productId);
        info.setDeviceName(name);
        info.setConnected(true);
        AppContext.deviceManager.addDevice(info);
        AppContext.deviceManager.setCurrentDevice(mac);
        RCSPController.getInstance().connectDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac));
        shadowOf(Looper.getMainLooper()).idle();
        return info;
    }

    /** Saved earbuds of a Galvozo-chip product, connected over SPP (the stand-in's simulated earbuds) and made current. */
    static DeviceInfo connectedOverSpp(String mac, int productId, String name) {
        bluetoothOn();
        DeviceInfo info = new DeviceInfo();
        info.setMac(mac);
        info.setProductId(productId);
        info.setDeviceName(name);
        AppContext.deviceManager.addDevice(info);
        AppContext.deviceManager.setCurrentDevice(mac);
        AppContext.deviceManager.connectSpp(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac));
        settle(() -> AppContext.deviceManager.getCurrentCommManager() != null);
        return info;
    }

    /** Runs the main looper while the SPP threads deliver, until the condition holds (at most 3 s). */
    static void settle(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
