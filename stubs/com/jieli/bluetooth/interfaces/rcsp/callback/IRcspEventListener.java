// Stand-in for the JieLi RCSP Bluetooth SDK (jl_bluetooth_rcsp, no public registry) interface IRcspEventListener.
package com.jieli.bluetooth.interfaces.rcsp.callback;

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

/** RCSP device-state events (battery, EQ, voice modes, music, alarms ...). */
public interface IRcspEventListener {
    void onDevStorageInfoChange(BluetoothDevice device, DevStorageInfo info);

    void onHearingChannelsStatus(BluetoothDevice device, HearingChannelsStatus status);

    void onLightControlInfo(BluetoothDevice device, LightControlInfo info);

    void onFmStatusChange(BluetoothDevice device, FmStatusInfo info);

    void onBatteryChange(BluetoothDevice device, BatteryInfo info);

    void onMusicNameChange(BluetoothDevice device, MusicNameInfo info);

    void onHearingAssistInfo(BluetoothDevice device, HearingAssistInfo info);

    void onConnectedBtInfo(BluetoothDevice device, ConnectedBtInfo info);

    void onPlayModeChange(BluetoothDevice device, PlayModeInfo info);

    void onMusicStatusChange(BluetoothDevice device, MusicStatusInfo info);

    void onFileFormatChange(BluetoothDevice device, String format);

    void onCurrentVoiceMode(BluetoothDevice device, VoiceMode mode);

    void onReverberation(BluetoothDevice device, ReverberationParam param);

    void onAuxStatusChange(BluetoothDevice device, boolean isInAux);

    void onEqChange(BluetoothDevice device, EqInfo eqInfo);

    void onSoundCardEqChange(BluetoothDevice device, EqInfo eqInfo);

    void onExpandFunction(BluetoothDevice device, int type, byte[] data);

    void onSoundCardStatusChange(BluetoothDevice device, long deviceId, byte[] data);

    void onDeviceModeChange(BluetoothDevice device, int mode);

    void onPhoneCallStatusChange(BluetoothDevice device, int status);

    void onPeripheralsModeChange(BluetoothDevice device, int mode);

    void onVoiceModeList(BluetoothDevice device, List<VoiceMode> modes);

    void onFmChannelsChange(BluetoothDevice device, List channels);

    void onAlarmDefaultBellListChange(BluetoothDevice device, List bells);

    void onAlarmNotify(BluetoothDevice device, AlarmBean alarm);

    void onAlarmStop(BluetoothDevice device, AlarmBean alarm);

    void onHighAndBassChange(BluetoothDevice device, int high, int bass);
}
