/*
 * Multi-purpose holder whose behaviour depends on kind: its five Object slots hold a view root for
 * the binding role or, for kind 8, the firmware-upgrade collaborators. The upgrade methods cast
 * the slots to OtaDevice, OtaInfo and the upgrade callback type, so they work only on an instance
 * built with kind 8 or given matching objects. requestDeviceInfo asks the server for OTA info
 * about the current device, and startUpgrade downloads the firmware named by the OtaInfo in
 * config. Listeners and upgrade callbacks are kept in the state and groupId slots.
 */
package app.pipeline2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.dallavio.audio.data.response.OtaInfo;
import com.selviro.lib.util.ContextUtil;
import com.selviro.lib.util.StringUtil;

import java.util.HashSet;
import java.util.Locale;

import com.dallavio.audio.data.DeviceInfo;
import app.binding.BaseBinding;
import app.device.AppContext;
import app.device.OtaDevice;
import app.device2.UpgradeModel;
import app.device2.UpgradeRequestCallback;
import app.decode.queue.CallbackDispatcher;
import app.network.ApiClient;


public final class ImageReaderController implements BaseBinding, UpgradeModel {
    public final int kind;
    public Object context;
    public Object state;
    public Object groupId;
    public  Object config;
    public  Object controller;

    /**
     * Arguments land in slots by position, not by name: root goes to context, listItem to
     * controller, title to state, sub to groupId and trail to config.
     */
    public ImageReaderController(Object root, Object listItem, Object title, Object sub, Object trail, int kind) {
        this.kind = kind;
        this.context = root;
        this.controller = listItem;
        this.state = title;
        this.groupId = sub;
        this.config = trail;
    }

    /**
     * Kinds 1 and 4 leave every slot null. Kind 8 sets up the slots the
     * upgrade methods cast. Any other kind starts context as an empty set.
     */
    public ImageReaderController(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
            case 4:
                return;
            case 8:
                this.context = new OtaDevice(ContextUtil.getAppContext());
                this.controller = RCSPController.getInstance();
                this.config = new OtaInfo();
                return;
            default:
                this.context = new HashSet<>();
                this.controller = null;
                return;
        }
    }

    /**
     * Casts context to OtaDevice, so on kinds 1 and 4 this throws NullPointerException, and on the
     * default kinds, whose context is a HashSet, ClassCastException.
     */
    @Override // app.device2.UpgradeModel
    public void release() {
        ((OtaDevice) this.context).release();
    }

    @Override // app.device2.UpgradeModel
    public void requestDeviceInfo() {
        DeviceInfo deviceInfo = AppContext.INSTANCE.getCurrentDevice();
        // With no current device, no request is sent and no callback runs.
        if (deviceInfo == null) {
            return;
        }
        // The product id is sent as a decimal string; the response goes to a dispatcher of kind 1
        // that holds this instance.
        ApiClient.getApiService().getOtaInfo(String.valueOf(deviceInfo.getProductId())).enqueue(new app.listeners.CallbackDispatcher(1, this));
    }

    @Override // app.device2.UpgradeModel
    public void startUpgrade(com.google.android.material.internal.b_2 upgradeCallback) {
        // The callback is stored before any check, so it stays in groupId even when the upgrade is
        // refused below.
        this.groupId =  upgradeCallback;
        DeviceInfo deviceInfo = AppContext.INSTANCE.getCurrentDevice();
        if (deviceInfo == null) {
            ((com.google.android.material.internal.b_2) this.groupId).h(1);
            return;
        }
        String upgradableVersion = ((OtaInfo) this.config).getUpgradableVersion();
        String firmwareUrl = ((OtaInfo) this.config).getFirmwareFileUrl();
        // A null or empty version or URL ends the attempt with h(1), the same result as having no
        // device.
        if (StringUtil.isNullOrEmpty(upgradableVersion) || StringUtil.isNullOrEmpty(firmwareUrl)) {
            ((com.google.android.material.internal.b_2) this.groupId).h(1);
            return;
        }
        // For device name X, product id 42 and version 1.2, the key is firmware_upgrade_X_42_1.2.
        String key = String.format(Locale.ENGLISH, "firmware_upgrade_%s_%s_%s", deviceInfo.getDeviceName(), Integer.valueOf(deviceInfo.getProductId()), upgradableVersion);
        ApiClient.getApiService().downloadFile(firmwareUrl).enqueue(new UpgradeRequestCallback(this, key,  upgradeCallback));
    }

    @Override // app.binding.BaseBinding
    public View getRoot() {
        // Every kind returns getView, so the binding root is always context cast to
        // ConstraintLayout.
        switch (this.kind) {
            case 5:
                return this.getView();
            case 6:
                return this.getView();
            case 7:
                return this.getView();
            case 9:
                return this.getView();
            default:
                return this.getView();
        }
    }

    @Override // app.device2.UpgradeModel
    public void setListener(CallbackDispatcher listener) {
        this.state = listener;
    }


    public ConstraintLayout getView() {
        switch (kind) {
            case 5:
                return (ConstraintLayout) context;
            case 6:
                return (ConstraintLayout) context;
            case 7:
                return (ConstraintLayout) context;
            case 9:
                return (ConstraintLayout) context;
            default:
                return (ConstraintLayout) context;
        }
    }
}
