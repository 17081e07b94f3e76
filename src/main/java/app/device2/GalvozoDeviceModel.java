/*
 * Implements DeviceController for Galvozo devices on top of the current DefaultDeviceCommManager.
 * Setters translate app values into requests sent through that manager. Incoming device state
 * arrives through DeviceEventObserver instances, one per stream, which read the listener fields
 * filled by the attach-style methods. The constructor subscribes to the device manager and to five
 * streams with observeForever, and release must be called to remove them.
 */
package app.device2;

import android.os.Handler;
import android.os.Looper;

import app.device.AppContext;
import app.device.DeviceManager;
import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.request.AncModeRequest;
import com.galvozo.devicemanager.cmd.request.DeviceInfoRequest;
import com.galvozo.devicemanager.cmd.request.SoundEffect3dRequest;
import com.galvozo.devicemanager.cmd.request.WorkModeRequest;
import com.dallavio.audio.data.DeviceInfo;
import com.selviro.lib.util.LogUtil;
import app.codec.DispatchRunnable;
import app.device.model.DeviceFeature;
import app.device.model.EffectMode;
import app.device.model.KeyLayout;
import app.device.model.NoiseMode;
import app.bluetooth.spp.SppClient;
import viewmodel.DeviceDataDispatcher;

/**
 * 蓝牙设备控制模块：配置降噪/音效/工作模式、获取电量与连接状态等
 */
public final class GalvozoDeviceModel implements DeviceController {
    static final String TAG = "DeviceModelImpl";

    /**
     * Bound to the main looper, so posted work runs on the UI thread whatever the calling thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Each listener starts null; events arriving before one is set are logged and dropped by the
     * observers or notify methods.
     */
    public DataListener batteryListener;      // 电量监听器
    public DataListener ancModeListener;      // 降噪模式监听
    public DataListener connectionListener;   // 连接状态监听
    public DataListener workModeListener;     // 工作模式监听
    public DataListener soundEffectListener;  // 音效模式监听
    public DataListener deviceInfoListener;   // 设备信息监听


    /**
     * The int passed with this selects the branch of DeviceEventObserver.onChanged, so these
     * numbers must stay in step with its switch.
     */
    public final DeviceEventObserver powerObserver = new DeviceEventObserver(this, 0); // 电量观察者
    public final DeviceEventObserver ancModeObserver = new DeviceEventObserver(this, 1); // ANC 模式观察者
    public final DeviceEventObserver workModeObserver = new DeviceEventObserver(this, 2); // 工作模式观察者
    public final DeviceEventObserver oneDragTwoObserver = new DeviceEventObserver(this, 3); // 一拖二观察者

    public final DeviceEventObserver ancGainObserver = new DeviceEventObserver(this, 4); // ANC 增益观察者
    public final DeviceEventObserver ancGainNumObserver = new DeviceEventObserver(this, 5); // ANC 增益级别观察者
    public final DeviceEventObserver transparencyGainObserver = new DeviceEventObserver(this, 6); // 通透增益观察者
    public final DeviceEventObserver transparencyGainNumObserver = new DeviceEventObserver(this, 7); // 通透增益级别观察者
    public final DeviceEventObserver soundEffectObserver = new DeviceEventObserver(this, 8); // 音效观察者
    public final DeviceEventObserver deviceNameObserver = new DeviceEventObserver(this, 9); // 设备名称观察者


    public final ControlCallbackWrapper eventListener = new ControlCallbackWrapper(1, this); // 设备管理器事件回调
    /**
     * Captured once in the constructor; later calls keep using this manager even if the device
     * manager's current one changes.
     */
    public final DefaultDeviceCommManager commManager;  // 设备通信管理器


    public GalvozoDeviceModel() {
        DeviceManager deviceManager = AppContext.deviceManager;
        deviceManager.addListener(eventListener);
        // Requires a current comm manager to exist when the model is built.
        DefaultDeviceCommManager aManager = deviceManager.getCurrentCommManager();
        this.commManager = aManager;

        aManager.getDeviceName().observeForever(deviceNameObserver);
        aManager.getDevicePower().observeForever(powerObserver);
        aManager.getDeviceAncMode().observeForever(ancModeObserver);
        aManager.getDeviceWorkMode().observeForever(workModeObserver);
        aManager.getDeviceSoundEffect3d().observeForever(soundEffectObserver);
    }

    @Override
    public void release() {
        DeviceManager deviceManager = AppContext.deviceManager;
        // Undoes the constructor and the attach-style methods, using the commManager captured at
        // construction so that observers are removed from the same streams they were added to.
        deviceManager.removeListener(eventListener);
        DefaultDeviceCommManager aManager = commManager;
        aManager.getDeviceName().removeObserver(deviceNameObserver);
        aManager.getDevicePower().removeObserver(powerObserver);
        aManager.getDeviceAncMode().removeObserver(ancModeObserver);
        aManager.getDeviceWorkMode().removeObserver(workModeObserver);
        aManager.getDeviceOneDragTwo().removeObserver(oneDragTwoObserver);

        aManager.getDeviceAncGain().removeObserver(ancGainObserver);
        aManager.getDeviceAncGainNum().removeObserver(ancGainNumObserver);
        aManager.getDeviceTransparencyGain().removeObserver(transparencyGainObserver);
        aManager.getDeviceTransparencyGainNum().removeObserver(transparencyGainNumObserver);
        aManager.getDeviceSoundEffect3d().removeObserver(soundEffectObserver);
    }

    @Override
    public void attachView(viewmodel.DeviceDataDispatcher deviceDataDispatcher) {
        // Stores the 3D sound effect listener, then observes that stream with the same observer
        // the constructor already registered.
        this.soundEffectListener = deviceDataDispatcher;
        commManager.getDeviceSoundEffect3d().observeForever(soundEffectObserver);
    }

    @Override
    public void setDeviceType(DeviceFeature deviceFeature) {
        // ON is sent as 1 and OFF as 0, the same encoding the work mode observer reads back.
        WorkModeRequest aWorkModeRequest = new WorkModeRequest(deviceFeature == DeviceFeature.ON ? (byte) 1 : (byte) 0);
        commManager.sendRequest(aWorkModeRequest);
    }

    @Override
    public void setSoundMode(EffectMode effectMode) {
    }

    @Override
    public void removeListener(viewmodel.DeviceDataDispatcher deviceDataDispatcher) {
        // Stores the ANC mode listener and observes the ANC stream so that later mode changes
        // reach it.
        this.ancModeListener = deviceDataDispatcher;
        commManager.getDeviceAncMode().observeForever(ancModeObserver);
    }

    @Override
    public void setVoiceMode(NoiseMode noiseMode) {
        // The NoiseMode value is narrowed to a byte, so only its low eight bits are sent.
        AncModeRequest aAncModeRequest = new AncModeRequest((byte) noiseMode.value);
        commManager.sendRequest(aAncModeRequest);
    }

    @Override
    public void detachView(viewmodel.DeviceDataDispatcher deviceDataDispatcher) {

    }

    @Override
    public void getDeviceInfo() {
        // Sends nothing to the device; it only replays the manager's current DeviceInfo to the
        // device info listener, and does nothing if either is missing.
        DeviceInfo device = AppContext.deviceManager.getCurrentDevice();
        if (device != null) {
            DataListener dataListener = this.deviceInfoListener;
            if (dataListener != null) {
                ((DeviceDataDispatcher) dataListener).dispatch(device);
            }
        }
    }

    @Override
    public void addListener(viewmodel.DeviceDataDispatcher deviceDataDispatcher) {
        this.connectionListener = deviceDataDispatcher;
    }

    @Override
    public void addSoundListener(viewmodel.DeviceDataDispatcher deviceDataDispatcher) {
        this.batteryListener = deviceDataDispatcher;
        // After the battery listener is stored, a follow-up is posted to the main thread, so it
        // runs only after this call returns.
        mainHandler.post(new DispatchRunnable(21, this));
    }

    public void notifyConnection(boolean connected) {
        LogUtil.info(TAG, "notifyConnection = " + connected);
        DataListener dataListener = this.connectionListener;
        if (dataListener == null) {
            return;
        }
        ((DeviceDataDispatcher) dataListener).dispatch(Boolean.valueOf(connected));
    }

    @Override
    public void reconnect() {
        DeviceManager manager = AppContext.deviceManager;
        // Reports connected only when an SPP client exists for the current address and its
        // connected flag is set; a missing client reports false.
        SppClient aSppClient = (SppClient) manager.sppClients.get(manager.currentAddress);
        notifyConnection(aSppClient != null && aSppClient.connected);
    }

    @Override
    public void setKeyListener(DeviceDataDispatcher deviceDataDispatcher) {
        this.workModeListener = deviceDataDispatcher;
        // Stores the work mode listener and observes the work mode stream.
        commManager.getDeviceWorkMode().observeForever(workModeObserver);
    }

    @Override
    public void setKeyLayout(KeyLayout keyLayout) {
        // Only a layout whose value is 1 enables 3D sound; every other value disables it.
        SoundEffect3dRequest aSoundEffect3dRequest = new SoundEffect3dRequest(keyLayout.value == 1);
        commManager.sendRequest(aSoundEffect3dRequest);
    }

    @Override
    public void loadSettings() {
        DeviceManager deviceManager = AppContext.deviceManager;
        // Uses the manager's current comm manager at call time, not the one captured in
        // commManager.
        DeviceCommManager currentCommManager = deviceManager.getCurrentCommManager();
        LogUtil.info(TAG, "getDeviceInfo");
        currentCommManager.sendRequest(DeviceInfoRequest.defaultInfoRequest());
    }

    @Override
    public void setStateListener(viewmodel.DeviceDataDispatcher deviceDataDispatcher) {
        // Only stores the listener; values reach it through getDeviceInfo or a device name change.
        this.deviceInfoListener = deviceDataDispatcher;
    }
}
