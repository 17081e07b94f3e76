/*
 * Implements DeviceController for Jieli devices through the RCSPController singleton. Setters turn
 * app values into RCSP settings changes or custom commands on the device in use, and the callback
 * objects passed along handle the results. loadSettings pulls settings, battery, voice modes, work
 * mode and dual-connection state in one pass. Attach-style methods only store listeners, which the
 * callbacks and notify methods read when results arrive; the constructor registers with the device
 * manager and the controller, and release removes both.
 */
package app.device2;

import android.bluetooth.BluetoothDevice;

import app.action.CallbackAction;
import app.interp.binding.ActionHandler;
import app.device.AppContext;
import app.device.DeviceManager;
import app.callback.MultiCallbackHandler;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.utils.CommandBuilder;
import com.dallavio.audio.data.BatteryInfo;
import com.dallavio.audio.data.DeviceInfo;
import com.selviro.lib.util.BluetoothUtil;
import com.selviro.lib.util.LogUtil;
import ui.shape.DeviceModelImpl;
import product.BatteryReader;
import app.device.model.DeviceFeature;
import app.device.model.EffectMode;
import app.device.model.NoiseMode;
import app.device.model.WorkMode;
import app.device.model.KeyLayout;
import viewmodel.DeviceDataDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 杰理设备控制模块：配置降噪/音效/工作模式、获取电量与连接状态等
 */
public final class JieliDeviceModel implements DeviceController {
    static final String TAG = "DeviceModelJLImpl";

    public DataListener batteryListener;               //电量反馈
    public DataListener ancModeListener;               //ANC模式反馈
    public DataListener connectionListener;            //连接状态反馈
    public DataListener workModeListener;              //工作模式反馈
    public DataListener soundEffectListener;           //音效反馈
    public DataListener deviceInfoListener;            //设备信息

    /**
     * Taken once from RCSPController.getInstance(), so every call goes to the shared controller
     * and its device in use.
     */
    public final RCSPController rcspController;    //Controller
    public final ControlCallbackWrapper rcspObserver;      //设备管理器监听
    public final RcspEventCallback rcspEventCallback;     //RCSP 事件回调

    /**
     * Defaults that loadSettings restores whenever a product type is known.
     */
    public int ancGainLevel = 5;
    public int transparencyGainLevel = 4;

    /**
     * Raw list that setVoiceMode reads as VoiceMode entries; it starts empty, and setVoiceMode
     * does nothing while it stays empty.
     */
    public List voiceModes = new ArrayList();    //设备支持的降噪模式


    public JieliDeviceModel() {
        RCSPController instance = RCSPController.getInstance();
        this.rcspController = instance;
        final ControlCallbackWrapper observer = new ControlCallbackWrapper(2, this);
        this.rcspObserver = observer;
        final RcspEventCallback callback = new RcspEventCallback(1, this);
        this.rcspEventCallback = callback;
        AppContext.deviceManager.addListener(observer);
        instance.addBTRcspEventCallback(callback);
    }

    @Override
    public void release() {
        // Unregisters the same two objects the constructor added.
        AppContext.deviceManager.removeListener(rcspObserver);
        rcspController.removeBTRcspEventCallback(rcspEventCallback);
    }

    @Override
    public void attachView(viewmodel.DeviceDataDispatcher deviceDataDispatcher) {

    }

    @Override
    public void setDeviceType(DeviceFeature deviceFeature) {
        // ON selects GAME and anything else selects NORMAL. The mode's value is written as a
        // single byte, and the handler receives the chosen mode for the result.
        WorkMode aWorkMode = (deviceFeature == DeviceFeature.ON) ? WorkMode.GAME : WorkMode.NORMAL;
        rcspController.modifyDeviceSettingsInfo(rcspController.getUsingDevice(), 5, new byte[]{(byte) aWorkMode.value}, new ActionHandler(this, aWorkMode, 7, 0));
    }

    @Override
    public void setSoundMode(EffectMode effectMode) {
        // The custom payload is a 1 followed by the effect value as a byte; the response goes to
        // JieliWorkModeCallback.
        CommandBase aBuildCustomCmd = CommandBuilder.buildCustomCmd(new byte[]{1, (byte) effectMode.value});
        rcspController.sendRcspCommand(
                rcspController.getUsingDevice(),
                aBuildCustomCmd,
                new JieliWorkModeCallback(this)
        );
    }

    @Override
    public void removeListener(viewmodel.DeviceDataDispatcher deviceDataDispatcher) {
        // Only stores the ANC mode listener; nothing is requested from the device.
        this.ancModeListener = deviceDataDispatcher;
    }

    @Override
    public void setVoiceMode(NoiseMode noiseMode) {
        List<VoiceMode> list = (List<VoiceMode>) this.voiceModes;
        VoiceMode aVoiceMode = null;
        // The loop does not stop at a match, so when mode values are duplicated the last matching
        // entry is used.
        for (VoiceMode next : list) {
            VoiceMode voiceMode = next;
            if (voiceMode.getMode() == noiseMode.value) {
                aVoiceMode = voiceMode;
            }
        }
        // If no listed mode matches, including when the list is empty, nothing is sent.
        if (aVoiceMode == null) {
            return;
        }
        rcspController.setCurrentVoiceMode(rcspController.getUsingDevice(), aVoiceMode, new MultiCallbackHandler(13, this));
    }

    @Override
    public void detachView(viewmodel.DeviceDataDispatcher deviceDataDispatcher) {
        // Fills the sound effect listener; attachView does nothing in this class.
        this.soundEffectListener = deviceDataDispatcher;
    }

    @Override
    public void getDeviceInfo() {
        // Replays the current DeviceInfo to the device info listener without querying the device;
        // a missing device or listener means nothing happens.
        DeviceManager deviceManager = AppContext.deviceManager;
        DeviceInfo currentDevice = deviceManager.getCurrentDevice();
        if (currentDevice != null) {
            DataListener dataListener = this.deviceInfoListener;
            if (dataListener != null) {
                ((DeviceDataDispatcher) dataListener).dispatch(currentDevice);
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
    }

    @Override
    public void reconnect() {
        // Asks the controller whether the device at the manager's current address is connected,
        // and reports that through the connection listener.
        BluetoothDevice bluetoothDevice = BluetoothUtil.getBluetoothDevice(AppContext.deviceManager.currentAddress);
        boolean isDeviceConnected = rcspController.isDeviceConnected(bluetoothDevice);
        LogUtil.info(TAG, "getConnectStatus = " + isDeviceConnected);
        notifyConnection(isDeviceConnected);
    }

    @Override
    public void setKeyListener(DeviceDataDispatcher deviceDataDispatcher) {
        this.workModeListener = deviceDataDispatcher;
    }

    @Override
    public void setKeyLayout(KeyLayout keyLayout) {
    }

    @Override
    public void setStateListener(viewmodel.DeviceDataDispatcher deviceDataDispatcher) {
        this.deviceInfoListener = deviceDataDispatcher;
    }

    @Override
    public void loadSettings() {
        DeviceManager deviceManager = AppContext.deviceManager;
        DeviceInfo currentDevice = deviceManager.getCurrentDevice();
        // Settings are requested only when there is a current device, while the steps below run
        // either way.
        if (currentDevice != null) {
            rcspController.getDeviceSettingsInfo(rcspController.getUsingDevice(), 2, new ActionHandler(this, currentDevice, 6, 0));
        }
        ADVInfoResponse aDVInfoResponse = rcspController.getADVInfo(RCSPController.getInstance().getUsingDevice());
        // A missing ADV response skips the battery update. Otherwise the left, right and case
        // levels are copied without charging flags, the product type is refreshed, and the battery
        // listener is notified.
        if (aDVInfoResponse != null) {
            BatteryInfo aBatteryInfo = new BatteryInfo();
            aBatteryInfo.setLeftBattery(aDVInfoResponse.getLeftDeviceQuantity());
            aBatteryInfo.setRightBattery(aDVInfoResponse.getRightDeviceQuantity());
            aBatteryInfo.setCaseBattery(aDVInfoResponse.getChargingBinQuantity());

            BatteryReader aBatteryReader = deviceManager.getCurrentProductType();
            if (aBatteryReader != null) {
                aBatteryReader.refresh();
            }
            notifyBattery(aBatteryInfo);
        }
        if (deviceManager.getCurrentProductType() != null) {
            // Gain levels go back to 5 and 4 here, and then all voice modes and the current one
            // are requested.
            ancGainLevel = 5;
            transparencyGainLevel = 4;
            rcspController.getAllVoiceModes(rcspController.getUsingDevice(), new DeviceModelImpl(0));
            rcspController.getCurrentVoiceMode(rcspController.getUsingDevice(), new CallbackAction(14, this));
        }

        RCSPController rcspController = this.rcspController;
        // The work mode query and the custom command with payload 1, -1 both report through
        // JieliWorkModeCallback.
        rcspController.getDeviceSettingsInfo(rcspController.getUsingDevice(), 32, new JieliWorkModeCallback(this));

        rcspController.queryDoubleConnectionState(rcspController.getUsingDevice(), new DeviceModelImpl(1));
        byte[] bArr = { 1, -1 };
        CommandBase aBuildCustomCmd = CommandBuilder.buildCustomCmd(bArr);

        rcspController.sendRcspCommand(rcspController.getUsingDevice(),
                aBuildCustomCmd,
                new JieliWorkModeCallback(this));
    }

    /**
     * Logs every battery update and dispatches it only when a battery listener is set.
     */
    public void notifyBattery(BatteryInfo batteryInfo) {
        LogUtil.info(TAG, "notifyBattery " + batteryInfo);
        DataListener dataListener = this.batteryListener;
        if (dataListener == null) {
            return;
        }
        ((viewmodel.DeviceDataDispatcher) dataListener).dispatch(batteryInfo);
    }

    /**
     * Wraps the flag in a Boolean for the connection listener; with no listener set it is only
     * logged.
     */
    public void notifyConnection(boolean z) {
        LogUtil.info(TAG, "notifyConnection = " + z);
        DataListener dataListener = this.connectionListener;
        if (dataListener == null) {
            return;
        }
        ((viewmodel.DeviceDataDispatcher) dataListener).dispatch(Boolean.valueOf(z));
    }
}
