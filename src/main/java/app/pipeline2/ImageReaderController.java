package app.pipeline2;

import android.accounts.Account;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.dallavio.audio.data.response.OtaInfo;
import com.selviro.lib.util.ContextUtil;
import com.selviro.lib.util.StringUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import app.accounts.AccountRequest;
import app.auth2.EmptyOptions;
import app.battery.BatteryReader;
import app.binding.BaseBinding;
import app.callbacks.CallbackSet;
import app.config.DeferredSurface;
import app.config.OutputConfig;
import app.core.DynamicRangeSpec;
import app.core.FrameQueue;
import app.decode.Decoder;
import app.device.AppContext;
import app.device.OtaDevice;
import app.device2.UpgradeModel;
import app.device2.UpgradeRequestCallback;
import app.grants.GrantSet;
import app.listeners.CallbackDispatcher;
import app.network.ApiClient;
import app.progress.UpgradeListener;
import app.state.StateChecks;
import app.strings.StringConcat;

import mapping.ApiConfig;
import mapping.MediaHelper;

/**
 * kind decides the role of the five Object slots: view binding, OTA upgrade model, account
 * request, output config or image reader. Each accessor casts a slot to the type its own role
 * needs, so calling it on the wrong kind throws ClassCastException.
 */
public final class ImageReaderController implements BaseBinding, UpgradeModel {
    public final int kind;
    public Object context;
    public Object state;
    public Object groupId;
    public  Object config;
    public  Object controller;

    /**
     * Arguments go into the slots in the order context, controller, state, groupId, config. The
     * second argument goes to controller, not state.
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
     * Kinds 1 and 4 leave every slot null, and kind 3 presets config. Kind 8 sets up the slots the
     * upgrade methods cast. Any other kind starts context as an empty set.
     */
    public ImageReaderController(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
            case 4:
                return;
            case 3:
                this.config = EmptyOptions.DEFAULT;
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

    public void acquireImage() {
        com.bumptech.glide.c_2.i();
        // Fails once every image the reader allows has been acquired; see getAvailableImageCount.
        StateChecks.checkState("Too many acquire images. Close image to be able to process next.", getAvailableImageCount() > 0);
        android.support.v4.media.c_2.u(this.controller);
        this.controller = null;
        throw null;
    }


    /**
     * Only valid for kind 8, where context holds the OtaDevice.
     */
    @Override // app.device2.UpgradeModel
    public void release2() {
        ((OtaDevice) this.context).release();
    }

    @Override // app.device2.UpgradeModel
    public void requestDeviceInfo() {
        // With no current device, the query is skipped silently and no listener is told.
        BatteryReader deviceInfo = AppContext.INSTANCE.getCurrentDevice();
        if (deviceInfo == null) {
            return;
        }
        ApiClient.getApiService().getOtaInfo(String.valueOf(deviceInfo.getId())).enqueue(new CallbackDispatcher(1, this));
    }

    @Override // app.device2.UpgradeModel
    public void startUpgrade(com.google.android.material.internal.b_2 upgradeCallback) {
        // The callback is stored before validation, so every early exit below reports through it.
        this.groupId =  upgradeCallback;
        BatteryReader deviceInfo = AppContext.INSTANCE.getCurrentDevice();
        if (deviceInfo == null) {
            ((com.google.android.material.internal.b_2) this.groupId).h(1);
            return;
        }
        String upgradableVersion = ((OtaInfo) this.config).getUpgradableVersion();
        String firmwareUrl = ((OtaInfo) this.config).getFirmwareFileUrl();
        // Both a version and a file URL are needed from the last query; otherwise 1 is reported
        // and nothing is downloaded.
        if (StringUtil.isNullOrEmpty(upgradableVersion) || StringUtil.isNullOrEmpty(firmwareUrl)) {
            ((com.google.android.material.internal.b_2) this.groupId).h(1);
            return;
        }
        // Example: device "X" with id 7 and version "1.2" gives firmware_upgrade_X_7_1.2. A fixed
        // locale keeps the key the same on every device.
        String key = String.format(Locale.ENGLISH, "firmware_upgrade_%s_%s_%s", deviceInfo.getName(), Integer.valueOf(deviceInfo.getId()), upgradableVersion);
        ApiClient.getApiService().downloadFile(firmwareUrl).enqueue(new UpgradeRequestCallback(this, key,  upgradeCallback));
    }

    @Override // app.binding.BaseBinding
    public View getRoot() {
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
    public void setListener(UpgradeListener listener) {
        this.state = listener;
    }


    /**
     * Only casts the slots; null values are passed through without a check here.
     */
    public AccountRequest createRequest() {
        return new AccountRequest(
                (Account) this.context,
                (GrantSet) this.controller,
                (String) this.state,
                (String) this.groupId,
                (EmptyOptions) this.config
        );
    }

    public OutputConfig buildSurfaceConfig() {
        // Names every missing required property, so one exception lists them all. For example, a
        // null surface and dynamicRange give " surface dynamicRange". state, the physical camera
        // id, is optional.
        String str = "";
        if ((DeferredSurface) this.context == null) {
            str = " surface";
        }
        if ((List) this.controller == null) {
            str = str.concat(" sharedSurfaces");
        }
        if ((Integer) this.groupId == null) {
            str = StringConcat.join(str, " surfaceGroupId");
        }
        if ((DynamicRangeSpec) this.config == null) {
            str = StringConcat.join(str, " dynamicRange");
        }
        if (str.isEmpty()) {
            DeferredSurface surface = (DeferredSurface) this.context;
            List sharedSurfaces = (List) this.controller;
            String physicalCameraId = (String) this.state;
            Integer surfaceGroupId = (Integer) this.groupId;
            DynamicRangeSpec dynamicRange = (DynamicRangeSpec) this.config;
            return new OutputConfig( surface, sharedSurfaces, physicalCameraId, surfaceGroupId, dynamicRange);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    public ApiConfig getPendingImageCount() {

        // A null slot yields a new ApiConfig on every call; it is not stored.
        if (this.groupId == null) {
            return new ApiConfig();
        }
        return (ApiConfig) this.groupId;
    }

    /**
     * Both counts are read under the queue's lock, so they belong together. Example: 4 max images
     * with 3 acquired leaves 1.
     */
    public int getAvailableImageCount() {

        com.bumptech.glide.c_2.i();
        StateChecks.checkState("The ImageReader is not initialized.", (FrameQueue) this.state != null);
        FrameQueue capturePipeline = (FrameQueue) this.state;
        synchronized (capturePipeline.lock) {
            return capturePipeline.reader.getMaxImages() - capturePipeline.acquiredCount;
        }
    }

    /**
     * Every kind returns context as the layout.
     */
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

    public CallbackSet getCallback() {

        // As in getPendingImageCount, the default is created fresh on each call and never stored.
        if (this.state == null) {
            return new CallbackSet();
        }
        return (CallbackSet) this.state;
    }

    public MediaHelper getListener() {
        if (this.controller == null) {
            return new MediaHelper();
        }
        return (MediaHelper) this.controller;
    }

    public Decoder getDecoder() {
        // Unlike the other getters, the default Decoder is stored, so later calls return the same
        // instance.
        if (this.config == null) {
            Decoder decoder = new Decoder(0);
            this.config = decoder;
        }
        return (Decoder) this.config;
    }

    public void setDynamicRange(DynamicRangeSpec dynamicRange) {
        // Rejecting null here means buildSurfaceConfig never reports dynamicRange as missing after
        // this call.
        if (dynamicRange == null) {
            throw new NullPointerException("Null dynamicRange");
        }
        this.config = dynamicRange;
    }
}
