// Stand-in for the JieLi OTA SDK (jl_bt_ota, no public registry) class BluetoothOTAManager.
package com.jieli.jl_bt_ota.impl;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.tool.DeviceStatusManager;
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.base.BaseError;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The OTA manager: sends a firmware file to the earbuds in use. The earbuds are not rebuilt: this
 * stand-in checks that they are connected and the file is readable, then reports the transfer
 * block by block through the callback, on the main thread. Once it is sent, the earbuds report the
 * version of the image (its "version x.y.z" line) as their firmware version.
 */
public class BluetoothOTAManager {
    public static final int ERROR_NOT_CONNECTED = 0x4001;
    public static final int ERROR_FILE = 0x4002;
    public static final int BLOCK_SIZE = 4096;
    public static final long BLOCK_INTERVAL_MS = 20;

    protected final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String firmwarePath;
    private boolean running;

    public BluetoothOTAManager(Context context) {
        this.context = context;
    }

    public void setFilePath(String path) {
        this.firmwarePath = path;
    }

    public boolean isOTA() {
        return running;
    }

    public void startOTA(IUpgradeCallback callback) {
        BluetoothDevice device = RCSPController.getInstance().getUsingDevice();
        if (device == null || !RCSPController.getInstance().isDeviceConnected(device)) {
            handler.post(() -> callback.onError(new BaseError(ERROR_NOT_CONNECTED, 0, "device not connected")));
            return;
        }
        File file = firmwarePath == null ? null : new File(firmwarePath);
        if (file == null || !file.isFile() || !file.canRead() || file.length() == 0) {
            handler.post(() -> callback.onError(new BaseError(ERROR_FILE, 0, "firmware file not readable: " + firmwarePath)));
            return;
        }
        running = true;
        long total = file.length();
        handler.post(() -> {
            callback.onStartOTA();
            sendBlock(callback, device, file, 0, total);
        });
    }

    private void sendBlock(IUpgradeCallback callback, BluetoothDevice device, File file, long sent, long total) {
        if (!running) {
            callback.onCancelOTA();
            return;
        }
        long next = Math.min(total, sent + BLOCK_SIZE);
        callback.onProgress(0, next * 100f / total);
        if (next >= total) {
            running = false;
            try {
                Matcher version = Pattern.compile("version (\\S+)")
                        .matcher(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                if (version.find()) {
                    DeviceStatusManager.getInstance().getDeviceInfo(device).setVersionName("V." + version.group(1));
                }
            } catch (IOException e) {
                callback.onError(new BaseError(ERROR_FILE, 0, "firmware file not readable: " + firmwarePath));
                return;
            }
            callback.onStopOTA();
            return;
        }
        handler.postDelayed(() -> sendBlock(callback, device, file, next, total), BLOCK_INTERVAL_MS);
    }

    public void cancelOTA() {
        running = false;
    }

    public void release() {
        running = false;
        handler.removeCallbacksAndMessages(null);
    }
}
