// Stand-in for the JieLi RCSP Bluetooth SDK (jl_bluetooth_rcsp, no public registry) class RCSPController.
package com.jieli.bluetooth.impl.rcsp;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.device.double_connect.DoubleConnectionState;
import com.jieli.bluetooth.bean.device.eq.EqInfo;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.impl.JL_BluetoothManager;
import com.jieli.bluetooth.interfaces.bluetooth.RcspCommandCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallbackManager;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The RCSP controller: connects earbuds and sends settings requests. The earbuds themselves are not
 * rebuilt: this stand-in keeps each device's state (connection, advertised settings, voice modes,
 * key settings, work mode, EQ) in memory and answers every request through the callback the caller
 * passes and through the registered BTRcspEventCallbacks, on the main thread, as the SDK does.
 */
public class RCSPController {
    public static final int CONNECTION_DISCONNECT = 0;
    public static final int CONNECTION_OK = 1;
    public static final int CONNECTION_FAILED = 2;
    public static final int CONNECTION_CONNECTING = 3;

    /** The advertised-settings mask bit for the work mode (game or normal). */
    public static final int ATTR_WORK_MODE = 5;

    private static volatile RCSPController instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final BTRcspEventCallbackManager callbackManager = new BTRcspEventCallbackManager();
    private final JL_BluetoothManager bluetoothManager = new JL_BluetoothManager();
    private final Map<String, DeviceState> states = new HashMap<>();
    private BluetoothDevice usingDevice;
    private BluetoothDevice connectingDevice;

    /**
     * In this stub every setting starts from the fixed factory values below and changes only
     * through this controller's own setters, whereas the SDK gets them from the connected earbuds.
     */
    private static final class DeviceState {
        boolean connected;
        boolean advNotify = true;
        final ADVInfoResponse advInfo = new ADVInfoResponse();
        final List<VoiceMode> voiceModes = new ArrayList<>();
        VoiceMode currentVoiceMode;
        final DoubleConnectionState doubleConnectionState = new DoubleConnectionState();
        /** Factory EQ: mode 0 (normal), flat on ten bands. */
        EqInfo eqInfo = new EqInfo().setMode(0).setCount(10)
                .setFreqs(new int[]{24, 48, 64, 128, 360, 480, 640, 840, 1000, 2000}).setValue(new byte[10]);

        /**
         * Earbuds with noise control: off (0), noise reduction (1) and transparency (2); off at start.
         * Factory keys of each earbud (0 left, 1 right) by gesture (1 tap, 2 double, 3 triple, 4 long):
         * play or pause, back (left) or on (right), voice assistant, volume down (left) or up (right).
         */
        DeviceState() {
            for (int mode = 0; mode < 3; mode++) {
                voiceModes.add(new VoiceMode().setMode(mode));
            }
            currentVoiceMode = voiceModes.get(0);
            int[][] functions = {{3, 1, 10, 8}, {3, 2, 10, 7}};
            for (int key = 0; key < 2; key++) {
                for (int action = 1; action <= 4; action++) {
                    advInfo.getKeySettingsList().add(new ADVInfoResponse.KeySettings().setKeyNum(key)
                            .setAction(action).setFunction(functions[key][action - 1]));
                }
            }
        }
    }

    public static RCSPController getInstance() {
        if (instance == null) {
            synchronized (RCSPController.class) {
                if (instance == null) {
                    instance = new RCSPController();
                }
            }
        }
        return instance;
    }

    public JL_BluetoothManager getBluetoothManager() {
        return bluetoothManager;
    }

    public boolean addBTRcspEventCallback(BTRcspEventCallback callback) {
        return callbackManager.addBTRcspEventCallback(callback);
    }

    public void removeBTRcspEventCallback(BTRcspEventCallback callback) {
        callbackManager.removeBTRcspEventCallback(callback);
    }

    public BluetoothDevice getUsingDevice() {
        return usingDevice;
    }

    public synchronized boolean isConnecting() {
        return connectingDevice != null;
    }

    public synchronized boolean isDeviceConnected(BluetoothDevice device) {
        DeviceState state = device == null ? null : states.get(device.getAddress());
        return state != null && state.connected;
    }

    /**
     * No radio link is made in this stub. For any non-null device, the posted task reports
     * connecting and then connected, so the connection never fails or times out and
     * CONNECTION_FAILED is never reported.
     */
    public void connectDevice(BluetoothDevice device) {
        if (device == null) {
            callbackManager.onError(new BaseError(4097, "device is null"));
            return;
        }
        synchronized (this) {
            connectingDevice = device;
        }
        handler.post(() -> {
            callbackManager.onConnection(device, CONNECTION_CONNECTING);
            DeviceState state = stateOf(device);
            synchronized (this) {
                state.connected = true;
                connectingDevice = null;
                usingDevice = device;
                if (state.advInfo.getDeviceName() == null) {
                    state.advInfo.setDeviceName(device.getName());
                }
            }
            callbackManager.onConnection(device, CONNECTION_OK);
        });
    }

    public void disconnectDevice(BluetoothDevice device) {
        if (device == null) {
            return;
        }
        boolean wasConnected;
        synchronized (this) {
            DeviceState state = states.get(device.getAddress());
            wasConnected = state != null && state.connected;
            if (state != null) {
                state.connected = false;
            }
            if (usingDevice != null && usingDevice.getAddress().equals(device.getAddress())) {
                usingDevice = null;
            }
        }
        if (wasConnected) {
            handler.post(() -> callbackManager.onConnection(device, CONNECTION_DISCONNECT));
        }
    }

    /** The advertised settings last reported by the device, or null when it was never seen. */
    public synchronized ADVInfoResponse getADVInfo(BluetoothDevice device) {
        DeviceState state = device == null ? null : states.get(device.getAddress());
        return state == null ? null : state.advInfo;
    }

    public void getDeviceSettingsInfo(BluetoothDevice device, int mask, OnRcspActionCallback callback) {
        DeviceState state = connectedState(device, callback);
        if (state == null) {
            return;
        }
        ADVInfoResponse info = state.advInfo;
        handler.post(() -> {
            callbackManager.onDeviceSettingsInfo(device, mask, info);
            if (callback != null) {
                callback.onSuccess(device, info);
            }
        });
    }

    public void modifyDeviceSettingsInfo(BluetoothDevice device, int attr, byte[] data, OnRcspActionCallback callback) {
        DeviceState state = connectedState(device, callback);
        if (state == null) {
            return;
        }
        if (data == null || data.length == 0) {
            fail(device, callback, new BaseError(4098, "no settings data"));
            return;
        }
        synchronized (this) {
            // Only the work-mode attribute is stored here, and only from the first byte of data.
            // Data for any other attribute is dropped, yet the call still reports success.
            if (attr == ATTR_WORK_MODE) {
                state.advInfo.setWorkModel(data[0]);
            }
        }
        succeed(device, callback, 0);
    }

    /** Renames the earbuds; the new name is what their settings report from now on. */
    public void setDeviceName(BluetoothDevice device, String name, OnRcspActionCallback callback) {
        DeviceState state = connectedState(device, callback);
        if (state == null) {
            return;
        }
        if (name == null || name.isEmpty()) {
            fail(device, callback, new BaseError(4098, "empty device name"));
            return;
        }
        synchronized (this) {
            state.advInfo.setDeviceName(name);
        }
        succeed(device, callback, Boolean.TRUE);
    }

    /**
     * Nothing is transmitted in this stub. The command object itself, with its status set to 0,
     * comes back as the response to the registered callbacks and to the caller, so no reply from
     * the earbuds and no timeout ever happens.
     */
    public void sendRcspCommand(BluetoothDevice device, CommandBase command, RcspCommandCallback callback) {
        if (!isDeviceConnected(device)) {
            if (callback != null) {
                handler.post(() -> callback.onErrCode(device, new BaseError(4099, "device not connected")));
            }
            return;
        }
        handler.post(() -> {
            command.setStatus(0);
            callbackManager.onDeviceResponse(device, command);
            if (callback != null) {
                callback.onCommandResponse(device, command);
            }
        });
    }

    /**
     * In this stub the response goes only to the local event callbacks through onDeviceResponse
     * and is not sent to the earbuds.
     */
    public void sendRcspResponse(BluetoothDevice device, CommandBase response) {
        if (response != null && isDeviceConnected(device)) {
            handler.post(() -> callbackManager.onDeviceResponse(device, response));
        }
    }

    public void getAllVoiceModes(BluetoothDevice device, OnRcspActionCallback callback) {
        DeviceState state = connectedState(device, callback);
        if (state == null) {
            return;
        }
        List<VoiceMode> modes;
        synchronized (this) {
            modes = new ArrayList<>(state.voiceModes);
        }
        handler.post(() -> {
            callbackManager.onVoiceModeList(device, modes);
            if (callback != null) {
                callback.onSuccess(device, Boolean.TRUE);
            }
        });
    }

    public void getCurrentVoiceMode(BluetoothDevice device, OnRcspActionCallback callback) {
        DeviceState state = connectedState(device, callback);
        if (state == null) {
            return;
        }
        VoiceMode mode = state.currentVoiceMode;
        handler.post(() -> {
            if (mode != null) {
                callbackManager.onCurrentVoiceMode(device, mode);
            }
            if (callback != null) {
                callback.onSuccess(device, mode);
            }
        });
    }

    public void setCurrentVoiceMode(BluetoothDevice device, VoiceMode mode, OnRcspActionCallback callback) {
        DeviceState state = connectedState(device, callback);
        if (state == null) {
            return;
        }
        if (mode == null) {
            fail(device, callback, new BaseError(4098, "voice mode is null"));
            return;
        }
        synchronized (this) {
            state.currentVoiceMode = mode;
        }
        handler.post(() -> {
            callbackManager.onCurrentVoiceMode(device, mode);
            if (callback != null) {
                callback.onSuccess(device, Boolean.TRUE);
            }
        });
    }

    public void configKeySettings(BluetoothDevice device, List<ADVInfoResponse.KeySettings> settings, OnRcspActionCallback callback) {
        DeviceState state = connectedState(device, callback);
        if (state == null) {
            return;
        }
        synchronized (this) {
            List<ADVInfoResponse.KeySettings> current = state.advInfo.getKeySettingsList();
            for (ADVInfoResponse.KeySettings setting : settings) {
                // One binding per key and action: a new one replaces the old.
                current.removeIf(old -> old.getKeyNum() == setting.getKeyNum() && old.getAction() == setting.getAction());
                current.add(setting);
            }
        }
        succeed(device, callback, Boolean.TRUE);
    }

    /** Asks for the EQ in use; it arrives through onEqChange. */
    public void getEqInfo(BluetoothDevice device, OnRcspActionCallback callback) {
        DeviceState state = connectedState(device, callback);
        if (state == null) {
            return;
        }
        EqInfo eqInfo = state.eqInfo;
        handler.post(() -> {
            callbackManager.onEqChange(device, eqInfo);
            if (callback != null) {
                callback.onSuccess(device, Boolean.TRUE);
            }
        });
    }

    /** Sets the EQ; the earbuds report the new EQ through onEqChange. */
    public void configEqInfo(BluetoothDevice device, EqInfo eqInfo, OnRcspActionCallback callback) {
        DeviceState state = connectedState(device, callback);
        if (state == null) {
            return;
        }
        if (eqInfo == null || eqInfo.getValue() == null) {
            fail(device, callback, new BaseError(4098, "no EQ"));
            return;
        }
        synchronized (this) {
            state.eqInfo = eqInfo;
        }
        handler.post(() -> {
            callbackManager.onEqChange(device, eqInfo);
            if (callback != null) {
                callback.onSuccess(device, Boolean.TRUE);
            }
        });
    }

    public void queryDoubleConnectionState(BluetoothDevice device, OnRcspActionCallback callback) {
        DeviceState state = connectedState(device, callback);
        if (state == null) {
            return;
        }
        handler.post(() -> {
            callbackManager.onDoubleConnectionChange(device, state.doubleConnectionState);
            if (callback != null) {
                callback.onSuccess(device, Boolean.TRUE);
            }
        });
    }

    /** Turns the device's advertising notifications on or off. */
    public void controlAdvBroadcast(BluetoothDevice device, boolean enable, OnRcspActionCallback callback) {
        DeviceState state = connectedState(device, callback);
        if (state == null) {
            return;
        }
        synchronized (this) {
            state.advNotify = enable;
        }
        succeed(device, callback, Boolean.TRUE);
    }

    private synchronized DeviceState stateOf(BluetoothDevice device) {
        DeviceState state = states.get(device.getAddress());
        if (state == null) {
            state = new DeviceState();
            states.put(device.getAddress(), state);
        }
        return state;
    }

    private DeviceState connectedState(BluetoothDevice device, OnRcspActionCallback callback) {
        if (!isDeviceConnected(device)) {
            fail(device, callback, new BaseError(4099, "device not connected"));
            return null;
        }
        return stateOf(device);
    }

    private void succeed(BluetoothDevice device, OnRcspActionCallback callback, Object result) {
        if (callback != null) {
            handler.post(() -> callback.onSuccess(device, result));
        }
    }

    private void fail(BluetoothDevice device, OnRcspActionCallback callback, BaseError error) {
        if (callback != null) {
            handler.post(() -> callback.onError(device, error));
        }
    }
}
