/*
 * Tracks the phone's Bluetooth adapter, its LE scanner and the A2DP and headset profile proxies,
 * and runs LE scans. The two ProfileListeners fill a2dp and headset as the proxies connect and
 * clear them on disconnect. startScan retries fetching the adapter and scanner, starts at most one
 * scan at a time guarded by scanning, and tells every registered ScanCallback. stopScan clears the
 * flag and cancels the pending stopScanTask.
 */
package app.device;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;

import androidx.appcompat.app.z_2;
import app.codec.DispatchRunnable;
import com.selviro.lib.util.LogUtil;

import java.util.ArrayList;
import java.util.HashSet;

public final class DeviceRegistry {

    /**
     * Static, so every registry instance shares the same listeners.
     */
    public static final HashSet<ScanCallback> scanCallbacks = new HashSet<>();
    /** Told about adapter and connection changes (the DeviceManager registers at start). */
    public static final HashSet<DeviceStateListener> managers = new HashSet<>();

    public BluetoothAdapter adapter;
    public BluetoothLeScanner leScanner;
    public BluetoothA2dp a2dp;
    public BluetoothHeadset headset;

    public boolean scanning;

    public final z_2 helper;
    public final Handler handler;
    public final DispatchRunnable stopScanTask;
    public final ProfileListener a2dpListener;
    public final ProfileListener headsetListener;
    public final ScanResultCallback scanCallback;

    public DeviceRegistry() {
        adapter = BluetoothAdapter.getDefaultAdapter();
        // A null adapter means no Bluetooth; startScan looks both up again.
        leScanner = adapter != null ? adapter.getBluetoothLeScanner() : null;
        helper = new z_2(this);
        handler = new Handler();
        stopScanTask = new DispatchRunnable(18, this);
        a2dpListener = new ProfileListener(this, 0);
        headsetListener = new ProfileListener(this, 1);
        scanCallback = new ScanResultCallback(1, this);
    }

    public void startScan() {
        if (adapter == null) adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) return;

        if (leScanner == null) leScanner = adapter.getBluetoothLeScanner();
        if (leScanner == null) return;
        // With the adapter off no scan is attempted and nothing is reported.
        if (!adapter.isEnabled()) return;

        // A second call while scanning does nothing, so listeners hear onScanStarted once per
        // scan.
        if (!scanning) {
            LogUtil.info("BluetoothManager", "scanLeDevice...");
            // Cancels any stopScanTask still pending on handler before the new scan begins.
            handler.removeCallbacks(stopScanTask);

            scanning = true;
            ScanSettings settings = new ScanSettings.Builder()
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                    .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                    .setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE)
                    .setNumOfMatches(ScanSettings.MATCH_NUM_MAX_ADVERTISEMENT)
                    .build();

            // An empty filter list reports every advertisement; results go to scanCallback.
            leScanner.startScan(new ArrayList<>(), settings, scanCallback);

            for (ScanCallback it : scanCallbacks) {
                it.onScanStarted();
            }

        }
    }

    public void stopScan() {
        if (adapter == null || !adapter.isEnabled()) return;
        if (leScanner == null) return;

        LogUtil.info("BluetoothManager", "stopLeScan");
        // Clearing scanning lets the next startScan begin a fresh scan.
        scanning = false;
        handler.removeCallbacks(stopScanTask);
        leScanner.stopScan(scanCallback);
    }
}
