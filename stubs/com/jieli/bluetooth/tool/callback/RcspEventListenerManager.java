// Stand-in for the JieLi RCSP Bluetooth SDK (jl_bluetooth_rcsp, no public registry) class RcspEventListenerManager.
package com.jieli.bluetooth.tool.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.device.alarm.AlarmBean;
import com.jieli.bluetooth.bean.device.double_connect.ConnectedBtInfo;
import com.jieli.bluetooth.bean.device.eq.EqInfo;
import com.jieli.bluetooth.bean.device.eq.ReverberationParam;
import com.jieli.bluetooth.bean.device.fm.FmStatusInfo;
import com.jieli.bluetooth.bean.device.hearing.HearingAssistInfo;
import com.jieli.bluetooth.bean.device.hearing.HearingChannelsStatus;
import com.jieli.bluetooth.bean.device.light.LightControlInfo;
import com.jieli.bluetooth.bean.device.music.MusicNameInfo;
import com.jieli.bluetooth.bean.device.music.MusicStatusInfo;
import com.jieli.bluetooth.bean.device.music.PlayModeInfo;
import com.jieli.bluetooth.bean.device.status.BatteryInfo;
import com.jieli.bluetooth.bean.device.status.DevStorageInfo;

import java.util.List;

import com.jieli.bluetooth.interfaces.rcsp.callback.IRcspEventListener;

/**
 * Delivers RCSP device-state events to the registered IRcspEventListeners; the static helpers call
 * one listener method each (the SDK's obfuscated helper names are kept where the app calls them).
 */
public class RcspEventListenerManager extends CbBasicHelper<IRcspEventListener> {
    public static void a(BluetoothDevice device, DevStorageInfo info, IRcspEventListener listener) {
        listener.onDevStorageInfoChange(device, info);
    }

    public static void b(BluetoothDevice device, HearingChannelsStatus status, IRcspEventListener listener) {
        listener.onHearingChannelsStatus(device, status);
    }

    public static void p(BluetoothDevice device, LightControlInfo info, IRcspEventListener listener) {
        listener.onLightControlInfo(device, info);
    }

    public static void h(BluetoothDevice device, FmStatusInfo info, IRcspEventListener listener) {
        listener.onFmStatusChange(device, info);
    }

    public static void C(BluetoothDevice device, BatteryInfo info, IRcspEventListener listener) {
        listener.onBatteryChange(device, info);
    }

    public static void G(BluetoothDevice device, MusicNameInfo info, IRcspEventListener listener) {
        listener.onMusicNameChange(device, info);
    }

    public static void n(BluetoothDevice device, HearingAssistInfo info, IRcspEventListener listener) {
        listener.onHearingAssistInfo(device, info);
    }

    public static void q(BluetoothDevice device, ConnectedBtInfo info, IRcspEventListener listener) {
        listener.onConnectedBtInfo(device, info);
    }

    public static void y(BluetoothDevice device, PlayModeInfo info, IRcspEventListener listener) {
        listener.onPlayModeChange(device, info);
    }

    public static void A(BluetoothDevice device, MusicStatusInfo info, IRcspEventListener listener) {
        listener.onMusicStatusChange(device, info);
    }

    public static void l(BluetoothDevice device, String format, IRcspEventListener listener) {
        listener.onFileFormatChange(device, format);
    }

    public static void H(BluetoothDevice device, VoiceMode mode, IRcspEventListener listener) {
        listener.onCurrentVoiceMode(device, mode);
    }

    public static void o(BluetoothDevice device, ReverberationParam param, IRcspEventListener listener) {
        listener.onReverberation(device, param);
    }

    public static void k(BluetoothDevice device, boolean isInAux, IRcspEventListener listener) {
        listener.onAuxStatusChange(device, isInAux);
    }

    public static void B(BluetoothDevice device, EqInfo eqInfo, IRcspEventListener listener) {
        listener.onEqChange(device, eqInfo);
    }

    public static void j(BluetoothDevice device, EqInfo eqInfo, IRcspEventListener listener) {
        listener.onSoundCardEqChange(device, eqInfo);
    }

    public static void x(BluetoothDevice device, int type, byte[] data, IRcspEventListener listener) {
        listener.onExpandFunction(device, type, data);
    }

    public static void E(BluetoothDevice device, long deviceId, byte[] data, IRcspEventListener listener) {
        listener.onSoundCardStatusChange(device, deviceId, data);
    }

    public static void notifyRcspInt(BluetoothDevice device, int mode, IRcspEventListener listener) {
        listener.onDeviceModeChange(device, mode);
    }

    public static void notifyRcspStatus(BluetoothDevice device, int status, IRcspEventListener listener) {
        listener.onPhoneCallStatusChange(device, status);
    }

    public static void notifyRcspFlag(BluetoothDevice device, int mode, IRcspEventListener listener) {
        listener.onPeripheralsModeChange(device, mode);
    }

    public static void notifyRcspList(BluetoothDevice device, List<VoiceMode> modes, IRcspEventListener listener) {
        listener.onVoiceModeList(device, modes);
    }

    public static void notifyRcspListUpdate(BluetoothDevice device, List channels, IRcspEventListener listener) {
        listener.onFmChannelsChange(device, channels);
    }

    public static void notifyRcspListRemoved(BluetoothDevice device, List bells, IRcspEventListener listener) {
        listener.onAlarmDefaultBellListChange(device, bells);
    }

    public static void notifyRcspAlarm(BluetoothDevice device, AlarmBean alarm, IRcspEventListener listener) {
        listener.onAlarmNotify(device, alarm);
    }

    public static void notifyRcspAlarmRemoved(BluetoothDevice device, AlarmBean alarm, IRcspEventListener listener) {
        listener.onAlarmStop(device, alarm);
    }

    public static void notifyRcspTwoInts(BluetoothDevice device, int high, int bass, IRcspEventListener listener) {
        listener.onHighAndBassChange(device, high, bass);
    }
}
