/*
 * Receives RCSP device events for several owners with one BTRcspEventCallback subclass. The kind
 * set at construction picks the branch to run, and each branch casts target to the owner type it
 * expects, so kind and target must be paired. Any event a kind has no case for falls through to
 * the superclass. Connection events update connection state or answer pending connect requests.
 * Broadcasts carry battery levels, and custom commands with id 255 carry effect or volume data and
 * are acknowledged when their type is 2. EQ and voice-mode events are converted into the app's own
 * EQ and NoiseMode values.
 */
package app.device2;

import android.bluetooth.BluetoothDevice;

import com.galvozo.devicemanager.models.VolumeLimitSetting;
import presenter.DeviceListPresenter;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.command.custom.CustomCmd;
import com.jieli.bluetooth.bean.device.DevBroadcastMsg;
import com.jieli.bluetooth.bean.device.double_connect.DoubleConnectionState;
import com.jieli.bluetooth.bean.device.eq.EqInfo;
import com.jieli.bluetooth.bean.device.eq.EqPresetInfo;
import com.jieli.bluetooth.bean.parameter.CustomParam;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.dallavio.audio.data.BatteryInfo;
import com.dallavio.audio.data.CommonEqInfo;
import com.dallavio.audio.data.DeviceInfo;
import com.dallavio.audio.data.DeviceListItem;
import com.dallavio.audio.data.PreviewDeviceInfo;
import com.selviro.lib.util.BluetoothUtil;
import com.selviro.lib.util.ByteUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.SpUtil;

import product.BatteryReader;
import app.device.model.BatteryType;
import app.device.model.DeviceConfig;
import app.device.model.EffectMode;
import app.device.model.NoiseMode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RcspEventCallback extends BTRcspEventCallback {

    public final int kind;
    public final Object target;

    public RcspEventCallback(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onConnection(BluetoothDevice bluetoothDevice, int i) {
        // Every connection branch calls the superclass first; a target of the wrong type for its
        // kind fails with ClassCastException.
        switch (kind) {
            case 0: {
                super.onConnection(bluetoothDevice, i);
                String address = bluetoothDevice.getAddress();
                LogUtil.info("DeviceListModelImpl", "BTRcspEventCallback onConnection mac = " + address + " status = " + i);
                DeviceListPresenter presenterImpl2 = (DeviceListPresenter) target;
                // Status 2 marks the address disconnected in the presenter, and no other step
                // runs.
                if (i == 2) {
                    presenterImpl2.updateConnectState(address, false);
                } else if (i == 1 || i == 4) {
                    // On status 1 or 4, advertising for the address is stopped and settings-info
                    // type 1 is requested for the device in use, with the reply going to a kind-12
                    // handler bound to the presenter. Only then is the address marked connected.
                    app.device.AppContext.deviceManager.stopAdvBroadcast(address);
                    RCSPController instance = RCSPController.getInstance();
                    instance.getDeviceSettingsInfo(instance.getUsingDevice(), 1, new app.callback.MultiCallbackHandler(12, presenterImpl2));
                    presenterImpl2.updateConnectState(address, true);
                } else if (i == 0) {
                    // On status 0, the preview item is marked disconnected only if it exists and
                    // its MAC equals this device's address; the presenter's adapter is then passed
                    // to c_2.u.
                    PreviewDeviceInfo previewDeviceInfo = (PreviewDeviceInfo) presenterImpl2.preview;
                    if (previewDeviceInfo != null) {
                        DeviceListItem item = previewDeviceInfo.getDeviceListItem();
                        if (item != null && item.getMac().equals(address)) {
                            item.setConnected(false);
                            android.support.v4.media.c_2.u(presenterImpl2.adapter);
                        }
                    }
                }
                return;
            }
            case 1: {
                super.onConnection(bluetoothDevice, i);
                LogUtil.info("DeviceModelJLImpl", "BTRcspEventCallback onConnection mac = " + bluetoothDevice.getAddress() + " status = " + i);
                JieliDeviceModel model = (JieliDeviceModel) target;
                // Kind 1 reduces statuses to a boolean: 1 and 4 report connected, 0 and 2 report
                // disconnected, and any other status is ignored.
                if (i == 1 || i == 4) {
                    model.notifyConnection(true);
                } else if (i == 0 || i == 2) {
                    model.notifyConnection(false);
                }
                return;
            }
            case 2: {
                super.onConnection(bluetoothDevice, i);
                LogUtil.info("DevicePopModelImpl", "BTRcspEventCallback onConnection mac = " + bluetoothDevice.getAddress() + " status = " + i);
                androidx.room.r_2 model = (androidx.room.r_2) target;
                // Pending connect callbacks are looked up by MAC, so a device that has no entry in
                // the target's f map produces no callback at all.
                home.DeviceConnectCallbacks callbacks = (home.DeviceConnectCallbacks) ((HashMap) model.f).get(bluetoothDevice.getAddress());
                if (callbacks != null) {
                    // On success the stored DeviceInfo, if one exists, is flagged connected,
                    // added, posted, made current, and its advertising stopped. onConnectSucceed
                    // runs even when no info is stored.
                    if (i == 1 || i == 4) {
                        DeviceInfo info = (DeviceInfo) ((Map) model.e).get(bluetoothDevice.getAddress());
                        if (info != null) {
                            info.setConnected(true);
                            app.device.AppContext.deviceManager.addDevice(info);
                            app.device.AppContext.deviceManager.postDeviceUpdate(info);
                            app.device.AppContext.deviceManager.setCurrentDevice(bluetoothDevice.getAddress());
                            app.device.AppContext.deviceManager.stopAdvBroadcast(bluetoothDevice.getAddress());
                        }
                        // The entry is removed after success or failure so each request is
                        // answered once; other statuses such as 0 leave it pending.
                        callbacks.onConnectSucceed();
                        ((HashMap) model.f).remove(bluetoothDevice.getAddress());
                    } else if (i == 2) {
                        callbacks.onConnectFail();
                        ((HashMap) model.f).remove(bluetoothDevice.getAddress());
                    }
                }
                return;
            } case 3: {
                super.onConnection(bluetoothDevice, i);
                LogUtil.info("DeviceScanModelImpl", "BTRcspEventCallback onConnection mac = " + bluetoothDevice.getAddress() + " status = " + i);
                DeviceScanModel model = (DeviceScanModel) target;
                // Kind 3 follows the same pattern as kind 2, using the scan model's helpers and
                // devices maps keyed by MAC.
                app.auth.DeviceScanHelper helper = (app.auth.DeviceScanHelper) model.helpers.get(bluetoothDevice.getAddress());
                if (helper != null) {
                    if (i == 1 || i == 4) {
                        DeviceInfo info = (DeviceInfo) model.devices.get(bluetoothDevice.getAddress());
                        if (info != null) {
                            info.setConnected(true);
                            app.device.AppContext.deviceManager.addDevice(info);
                            app.device.AppContext.deviceManager.postDeviceUpdate(info);
                            app.device.AppContext.deviceManager.setCurrentDevice(bluetoothDevice.getAddress());
                            app.device.AppContext.deviceManager.stopAdvBroadcast(bluetoothDevice.getAddress());
                        }
                        helper.finishWithResult();
                        model.helpers.remove(bluetoothDevice.getAddress());
                    } else if (i == 2) {
                        // Only status 2 counts as a failure here; the helper is removed so a later
                        // status cannot report again.
                        helper.showConnectFailure();
                        model.helpers.remove(bluetoothDevice.getAddress());
                    }
                }
                return;
            }
            default:
                super.onConnection(bluetoothDevice, i);
                break;
        }
    }

    @Override
    public void onDeviceBroadcast(BluetoothDevice bluetoothDevice, DevBroadcastMsg devBroadcastMsg) {
        switch (kind) {
            case 0: {
                super.onDeviceBroadcast(bluetoothDevice, devBroadcastMsg);
                // Left, right and charging-bin quantities from the broadcast are copied into a
                // fresh BatteryInfo.
                BatteryInfo info = new BatteryInfo();
                info.setLeftBattery(devBroadcastMsg.getLeftDeviceQuantity());
                info.setRightBattery(devBroadcastMsg.getRightDeviceQuantity());
                info.setCaseBattery(devBroadcastMsg.getChargingBinQuantity());
                BatteryReader preview = app.device.AppContext.deviceManager.getCurrentProductType();
                DeviceInfo deviceInfo = app.device.AppContext.deviceManager.getCurrentDevice();
                // Kind 0 builds a preview only when both a product reader and a current device
                // exist; otherwise the broadcast is dropped after the superclass call.
                if (preview != null && deviceInfo != null) {
                    preview.refresh();
                    info.setBatteryType(BatteryType.ALL);
                    preview.refresh();
                    LogUtil.info("DeviceListModelImpl", "onDeviceBroadcast Battery = " + info);
                    DeviceListItem deviceListItem = new DeviceListItem(deviceInfo);
                    DeviceListPresenter presenterImpl7 = (DeviceListPresenter) target;
                    // The preview pairs the battery levels with the manager's current device, not
                    // with the broadcasting device, and replaces any previous preview.
                    presenterImpl7.preview = new PreviewDeviceInfo(deviceListItem, info);
                    android.support.v4.media.c_2.u(presenterImpl7.adapter);
                }
                return;
            }
            case 1:
                super.onDeviceBroadcast(bluetoothDevice, devBroadcastMsg);
                BatteryInfo info = new BatteryInfo();
                info.setLeftBattery(devBroadcastMsg.getLeftDeviceQuantity());
                info.setRightBattery(devBroadcastMsg.getRightDeviceQuantity());
                info.setCaseBattery(devBroadcastMsg.getChargingBinQuantity());
                BatteryReader preview = app.device.AppContext.deviceManager.getCurrentProductType();
                // Kind 1 forwards the battery info to the model even when no product reader
                // exists; only the refresh depends on the reader.
                if (preview != null) {
                    preview.refresh();
                }
                JieliDeviceModel model = (JieliDeviceModel) target;
                model.notifyBattery(info);
                return;
            default:
                super.onDeviceBroadcast(bluetoothDevice, devBroadcastMsg);
                break;
        }
    }

    @Override
    public void onDeviceCommand(BluetoothDevice bluetoothDevice, CommandBase commandBase) {
        switch (kind) {
            case 1:
                super.onDeviceCommand(bluetoothDevice, commandBase);
                // Command id 255 is a custom command whose CustomParam payload is parsed below.
                if (commandBase.getId() == 255) {
                    CustomCmd customCmd = (CustomCmd) commandBase;
                    CustomParam param = (CustomParam) customCmd.getParam();
                    if (param == null) {
                        // With no payload, a type-2 command is answered with an empty payload and
                        // status 0; other types get no reply.
                        if (commandBase.getType() == 2) {
                            customCmd.setParam(new CustomParam(new byte[]{}));
                            customCmd.setStatus(0);
                            ((JieliDeviceModel) target).rcspController.sendRcspResponse(bluetoothDevice, customCmd);
                        }
                    } else {
                        byte[] data = param.getData();
                        JieliDeviceModel model = (JieliDeviceModel) target;
                        // A payload of exactly two bytes whose first byte is 1 carries an effect
                        // mode. The second byte is matched against each EffectMode value in
                        // declaration order, and OFF is kept when nothing matches. For example,
                        // {1, b} dispatches the first constant whose value equals b.
                        if (data != null && data.length == 2 && data[0] == 1) {
                            byte b = data[1];
                            EffectMode result = EffectMode.OFF;
                            EffectMode[] values = EffectMode.values();
                            int length = values.length;
                            int i = 0;
                            while (true) {
                                if (i >= length) {
                                    break;
                                } else {
                                    EffectMode mode = values[i];
                                    if (mode.value == b) {
                                        result = mode;
                                        break;
                                    } else {
                                        i++;
                                    }
                                }
                            }
                            // The effect mode is dispatched only while a sound-effect listener is
                            // registered.
                            if (model.soundEffectListener != null) {
                                ((viewmodel.DeviceDataDispatcher) model.soundEffectListener).dispatch(result);
                            }
                        }
                        LogUtil.info("DeviceModelJLImpl", String.format("deviceMac = %s onDeviceCommand data = %s", bluetoothDevice.getAddress(), ByteUtil.bytesToHexString(data)));
                        // The acknowledgement is sent after parsing, whether or not the payload
                        // held an effect mode.
                        if (commandBase.getType() == 2) {
                            customCmd.setParam(new CustomParam(new byte[]{}));
                            customCmd.setStatus(0);
                            model.rcspController.sendRcspResponse(bluetoothDevice, customCmd);
                        }
                    }
                } else if (commandBase.getId() == 196) {
                    JieliDeviceModel model = (JieliDeviceModel) target;
                    model.rcspController.getDeviceSettingsInfo(
                            model.rcspController.getUsingDevice(),
                            32,
                            new JieliWorkModeCallback(model));
                }
                return;
            // Kind 4 handles custom commands the same way as kind 1, but reads a payload whose
            // first byte is 6 and has at least two bytes.
            case 4:
                super.onDeviceCommand(bluetoothDevice, commandBase);
                if (commandBase.getId() == 255) {
                    CustomCmd customCmd = (CustomCmd) commandBase;
                    CustomParam param = (CustomParam) customCmd.getParam();
                    if (param == null) {
                        if (commandBase.getType() == 2) {
                            customCmd.setParam(new CustomParam(new byte[]{}));
                            customCmd.setStatus(0);
                            ((JieliDeviceSettingsModel) target).rcspController.sendRcspResponse(bluetoothDevice, customCmd);
                        }
                    } else {
                        byte[] data = param.getData();
                        JieliDeviceSettingsModel model = (JieliDeviceSettingsModel) target;
                        if (data != null && data.length >= 2 && data[0] == 6) {
                            new VolumeLimitSetting(true, Math.abs(data[1] - 4) * 4);
                        }
                        LogUtil.info("DeviceSettingsModelJLImpl", String.format("deviceMac = %s onDeviceCommand data = %s", bluetoothDevice.getAddress(), ByteUtil.bytesToHexString(data)));
                        if (commandBase.getType() == 2) {
                            customCmd.setParam(new CustomParam(new byte[]{}));
                            customCmd.setStatus(0);
                            model.rcspController.sendRcspResponse(bluetoothDevice, customCmd);
                        }
                    }
                }
                return;
            default:
                super.onDeviceCommand(bluetoothDevice, commandBase);
                return;
        }
    }

    @Override
    public void onEqChange(BluetoothDevice bluetoothDevice, EqInfo eqInfo) {
        switch (kind) {
            // Kind 5 does not call the superclass for EQ changes.
            case 5:
                LogUtil.info("EqModelJLImpl", "onEqChange = " + eqInfo);
                // Modes below 6 are mapped through DeviceConfig.fromMode to an index and reported
                // with their frequencies and gains.
                if (eqInfo.getMode() < 6) {
                    CommonEqInfo commonEqInfo = new CommonEqInfo();
                    commonEqInfo.setIndex(DeviceConfig.fromMode(eqInfo.getMode()).getIndex());
                    commonEqInfo.setFreq(eqInfo.getFreqs());
                    // The gain array takes its size from getCount, so getValue must hold at least
                    // that many entries; each value is widened to float.
                    float[] gain = new float[eqInfo.getCount()];
                    for (int i = 0; i < gain.length; i++) {
                        gain[i] = eqInfo.getValue()[i];
                    }
                    commonEqInfo.setGain(gain);
                    android.support.v4.media.p_2 eqModel = (android.support.v4.media.p_2) target;
                    android.support.v4.media.p_2.m(eqInfo.getMode());
                    // The converted EQ info reaches the listener held in the target's c field, and
                    // only if one is set.
                    app.decode.queue.CallbackDispatcher listener = (app.decode.queue.CallbackDispatcher) eqModel.c;
                    if (listener != null) {
                        listener.dispatch(commonEqInfo);
                        return;
                    }
                    return;
                }
                // For modes 6 and above, the index saved for the current address is read under
                // "eq_checked" plus the address hash code, with a default of 0.
                android.support.v4.media.p_2 model = (android.support.v4.media.p_2) target;
                int address = 0;
                String deviceMac = app.device.AppContext.deviceManager.currentAddress;
                // An address that fails validation leaves the index at 0, so no request follows.
                if (BluetoothUtil.isBluetoothAddress(deviceMac)) {
                    address = SpUtil.getInstance().getInt("eq_checked" + deviceMac.hashCode(), 0);
                }
                // Only a saved index of 6 or more is passed to the target's i method, together
                // with a kind-16 MediaHolder that refers back to this callback.
                if (address >= 6) {
                    model.i(address, new app.media.MediaHolder(address, 16, this));
                    return;
                }
                return;
            default:
                super.onEqChange(bluetoothDevice, eqInfo);
                return;
        }
    }

    @Override
    public void onEqPresetChange(BluetoothDevice bluetoothDevice, EqPresetInfo eqPresetInfo) {
        switch (kind) {
            case 5:
                LogUtil.info("EqModelJLImpl", "onEqPresetChange = " + eqPresetInfo);
                android.support.v4.media.p_2 model = (android.support.v4.media.p_2) target;
                // The latest preset info is cached on the target's e field without calling the
                // superclass.
                model.e = eqPresetInfo;
                return;
            default:
                super.onEqPresetChange(bluetoothDevice, eqPresetInfo);
                return;
        }
    }

    @Override
    public void onVoiceModeList(BluetoothDevice bluetoothDevice, List<VoiceMode> list) {
        switch (kind) {
            case 1:
                super.onVoiceModeList(bluetoothDevice, list);
                JieliDeviceModel model = (JieliDeviceModel) target;
                // The model keeps the same list object, so the in-place edits below are what it
                // later sees.
                model.voiceModes = list;
                // mirror the max value of one side onto the other when only one side reports it
                for (VoiceMode mode : list) {
                    // Mode 0 entries are left alone. For example, left max 0 and right max 10
                    // becomes 10 and 10; if both are 0, nothing changes.
                    if (mode.getMode() == 0) {
                        continue;
                    } else if (mode.getLeftMax() == 0 && mode.getRightMax() != 0) {
                        mode.setLeftMax(mode.getRightMax());
                    } else if (mode.getLeftMax() != 0 && mode.getRightMax() == 0) {
                        mode.setRightMax(mode.getLeftMax());
                    }
                }
                LogUtil.info("DeviceModelJLImpl", "VoiceModeList = " + model.voiceModes);
                return;
            default:
                super.onVoiceModeList(bluetoothDevice, list);
                break;
        }
    }

    @Override
    public void onCurrentVoiceMode(BluetoothDevice bluetoothDevice, VoiceMode voiceMode) {
        switch (kind) {
            case 1:
                LogUtil.info("DeviceModelJLImpl", "onCurrentVoiceMode " + voiceMode);
                JieliDeviceModel model = (JieliDeviceModel) target;
                int mode = voiceMode.getMode();
                // The device's mode number is matched against each NoiseMode value in declaration
                // order; an unknown number yields OFF.
                NoiseMode result = NoiseMode.OFF;
                NoiseMode[] values = NoiseMode.values();
                int length = values.length;
                int i = 0;
                while (true) {
                    if (i >= length) {
                        break;
                    }
                    NoiseMode current = values[i];
                    if (current.value == mode) {
                        result = current;
                        break;
                    } else {
                        i++;
                    }
                }
                // The noise mode is dispatched only while an ANC mode listener is registered.
                if (model.ancModeListener != null) {
                    ((viewmodel.DeviceDataDispatcher) model.ancModeListener).dispatch(result);
                }
                if (voiceMode.getMode() == 1 && voiceMode.getLeftMax() != 0) {
                    int leftProgress = voiceMode.getLeftCurVal() * model.ancGainLevel / voiceMode.getLeftMax();
                }
                if (voiceMode.getMode() == 2 && voiceMode.getLeftMax() != 0) {
                    int leftProgress = voiceMode.getLeftCurVal() * model.transparencyGainLevel / voiceMode.getLeftMax();
                }
                return;
            default:
                super.onCurrentVoiceMode(bluetoothDevice, voiceMode);
                return;
        }
    }

    @Override
    public void onDoubleConnectionChange(BluetoothDevice bluetoothDevice, DoubleConnectionState doubleConnectionState) {
        switch (kind) {
            case 1:
                // Kind 1 only logs the double-connection state and does not call the superclass.
                LogUtil.info("DeviceModelJLImpl", "onDoubleConnectionChange " + doubleConnectionState);
                doubleConnectionState.isOn();
                break;
            default:
                super.onDoubleConnectionChange(bluetoothDevice, doubleConnectionState);
                break;
        }
    }
}
