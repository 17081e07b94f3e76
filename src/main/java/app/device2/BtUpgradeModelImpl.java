/*
 * Drives an earbud firmware upgrade over the device link. The constructor wires an OtaManager to
 * the current comm manager through OtaRequestDelegate and UpgradeEventListener, then registers the
 * two OTA opcodes. requestDeviceInfo asks the device for its state and the server for OTA info.
 * startUpgrade checks its preconditions, then downloads the firmware through
 * FirmwareDownloadCallback, whose listener hands the bytes to the OtaManager. The two
 * BtValueObserver fields write into otaInfo and batteryInfo when they fire, and startUpgrade reads
 * both; release undoes the observers and opcode registrations.
 */
package app.device2;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.request.DeviceInfoRequest;
import com.galvozo.fota.OtaManager;
import com.galvozo.fota.cmd.notification.OtaStateNotificationCallable;
import com.galvozo.fota.cmd.response.OtaInfoResponseCallable;
import com.dallavio.audio.data.BatteryInfo;
import com.dallavio.audio.data.response.OtaInfo;
import com.selviro.lib.util.ContextUtil;
import com.selviro.lib.util.StringUtil;

import java.util.Locale;

import app.codec.DispatchRunnable;
import app.decode.queue.CallbackDispatcher;
import app.device.AppContext;
import app.device.DeviceManager;
import app.network.ApiClient;
import com.google.android.material.internal.b_2;
import product.BatteryReader;
import app.bluetooth.spp.SppClient;

public final class BtUpgradeModelImpl implements UpgradeModel {
    static final String TAG = "BtUpgradeModelImpl";

    public final DefaultDeviceCommManager commManager;

    public final OtaManager otaManager;

    /**
     * firmwareObserver writes the decoded version here; startUpgrade refuses to start unless its
     * upgradable version and file URL are both non-empty.
     */
    public final OtaInfo otaInfo = new OtaInfo();

    /**
     * Written by batteryObserver; startUpgrade only proceeds when both earbud levels are at least
     * 60.
     */
    public final BatteryInfo batteryInfo = new BatteryInfo();

    public final BtValueObserver firmwareObserver;

    public final BtValueObserver batteryObserver;

    public CallbackDispatcher listener;

    /**
     * Set by startUpgrade and read by the download and OTA callbacks; null until startUpgrade has
     * been called once.
     */
    public b_2 view;


    public BtUpgradeModelImpl() {
        Handler handler = new Handler(Looper.getMainLooper());
        firmwareObserver = new BtValueObserver(this, 0);
        batteryObserver = new BtValueObserver(this, 1);

        // The OtaManager sends through OtaRequestDelegate and reports through
        // UpgradeEventListener, both bound to this model.
        otaManager =
                new OtaManager(new OtaRequestDelegate(this), new UpgradeEventListener(this));
        commManager = AppContext.deviceManager.getCurrentCommManager();
        // With no active link the constructor stops here, so there is no retry callback, no opcode
        // registration and no posted runnable, and commManager stays null for the model's whole
        // life.
        if (commManager == null) {
            return;
        }

        // The SPP client for the current address, when one exists, gets its retry counter bumped
        // before each OTA retry.
        SppClient sppClient = (SppClient) AppContext.deviceManager.sppClients.get(AppContext.deviceManager.currentAddress);
        if (sppClient != null) {
            otaManager.setRetryCallback(new OtaRetryCallback(sppClient));
        }

        // OTA state notifications on opcode -93 go straight to otaManager; release unregisters
        // this opcode together with -96.
        commManager.registerNotificationCallback(
                (byte) -93,
                OtaStateNotificationCallable.class,
                otaManager
        );
        commManager.registerResponseCallable((byte) -96, OtaInfoResponseCallable.class);

        // Posted to the main looper, so it runs only after the constructor has returned.
        handler.post(new DispatchRunnable(
                20, this
        ));
    }

    @Override
    public void requestDeviceInfo() {
        DeviceManager deviceManager = AppContext.deviceManager;
        DeviceCommManager deviceCommManager = deviceManager.getCurrentCommManager();
        if (deviceCommManager == null) {
            return;
        }
        // Both device-info requests go out even when the product type turns out to be unknown.
        deviceCommManager.sendRequest(new DeviceInfoRequest((byte) 1));
        deviceCommManager.sendRequest(new DeviceInfoRequest((byte) 2));

        BatteryReader prodType = deviceManager.getCurrentProductType();
        // Without a product type there is no product id to query the server with, so only the
        // device requests are sent.
        if (prodType == null) {
            return;
        }

        ApiClient.getApiService()
                .getOtaInfo(String.valueOf(prodType.getProductId()))
                .enqueue(new app.listeners.CallbackDispatcher(0, this));
    }

    @Override
    public void startUpgrade(final b_2 view) {
        // Stored before any check so every failure path and every later callback can reach the
        // view.
        this.view = view;

        // Checks stop at the first failure: no product calls h(1), playing audio h(6), low battery
        // h(5), missing version or URL h(1).
        BatteryReader currProduct = AppContext.deviceManager.getCurrentProductType();
        if (currProduct == null) {
            view.h(1);
            return;
        }

        AudioManager am = (AudioManager) ContextUtil.getAppContext().getSystemService(Context.AUDIO_SERVICE);
        if (am != null && am.isMusicActive()) {
            view.h(6);
            return;
        }

        // Both sides must be at least 60; left 80 with right 55 stops here with h(5).
        if (!(batteryInfo.getLeftBattery() >= 60 && batteryInfo.getRightBattery() >= 60)) {
            view.h(5);
            return;
        }

        String currentVersion = otaInfo.getUpgradableVersion();
        String fileUrl = otaInfo.getFirmwareFileUrl();
        if (StringUtil.isNullOrEmpty(currentVersion) || StringUtil.isNullOrEmpty(fileUrl)) {
            view.h(1);
            return;
        }

        // Example: model X1, id 42 and version 1.2.3 give firmware_upgrade_X1_42_1.2.3.
        String fileName = String.format(Locale.ENGLISH, "firmware_upgrade_%s_%s_%s",
                currProduct.getModelName(),
                currProduct.getProductId(),
                currentVersion);
        ApiClient.getApiService()
                .downloadFile(fileUrl)
                .enqueue(new FirmwareDownloadCallback(this, fileName));
    }

    @Override
    public void release() {
        // The comm manager can be null when none was active at construction; the OtaManager is
        // reset either way.
        DefaultDeviceCommManager commManager = this.commManager;
        if (commManager != null) {
            commManager.getDevicePower().removeObserver(batteryObserver);
            commManager.getDeviceFirmwareVersion().removeObserver(firmwareObserver);
            commManager.unregisterResponseCallable((byte) -96);
            commManager.unregisterNotificationCallback((byte) -93);
        }
        otaManager.reset();
    }

    @Override
    public void setListener(final CallbackDispatcher callback) {
        this.listener = callback;
    }
}
