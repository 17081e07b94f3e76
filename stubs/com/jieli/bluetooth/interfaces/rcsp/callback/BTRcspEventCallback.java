// Stand-in for the JieLi RCSP Bluetooth SDK (jl_bluetooth_rcsp, no public registry) class BTRcspEventCallback.
package com.jieli.bluetooth.interfaces.rcsp.callback;

import android.bluetooth.BluetoothDevice;
import com.jieli.bluetooth.bean.BleScanMessage;
import com.jieli.bluetooth.bean.VoiceData;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.device.DevBroadcastMsg;
import com.jieli.bluetooth.bean.device.alarm.AlarmBean;
import com.jieli.bluetooth.bean.device.alarm.AlarmListInfo;
import com.jieli.bluetooth.bean.device.alarm.DefaultAlarmBell;
import com.jieli.bluetooth.bean.device.double_connect.ConnectedBtInfo;
import com.jieli.bluetooth.bean.device.double_connect.DoubleConnectionState;
import com.jieli.bluetooth.bean.device.eq.DynamicLimiterParam;
import com.jieli.bluetooth.bean.device.eq.EqInfo;
import com.jieli.bluetooth.bean.device.eq.EqPresetInfo;
import com.jieli.bluetooth.bean.device.eq.ReverberationParam;
import com.jieli.bluetooth.bean.device.fm.ChannelInfo;
import com.jieli.bluetooth.bean.device.fm.FmStatusInfo;
import com.jieli.bluetooth.bean.device.hearing.HearingAssistInfo;
import com.jieli.bluetooth.bean.device.hearing.HearingChannelsStatus;
import com.jieli.bluetooth.bean.device.light.LightControlInfo;
import com.jieli.bluetooth.bean.device.music.ID3MusicInfo;
import com.jieli.bluetooth.bean.device.music.MusicNameInfo;
import com.jieli.bluetooth.bean.device.music.MusicStatusInfo;
import com.jieli.bluetooth.bean.device.music.PlayModeInfo;
import com.jieli.bluetooth.bean.device.status.BatteryInfo;
import com.jieli.bluetooth.bean.device.status.DevStorageInfo;
import com.jieli.bluetooth.bean.device.voice.VoiceFunc;
import com.jieli.bluetooth.bean.device.voice.VolumeInfo;
import com.jieli.bluetooth.bean.parameter.SearchDevParam;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import java.util.List;

/**
 * The RCSP event callback: every event of the connected device. Each method does nothing here; a
 * subclass overrides the events it wants.
 */
public abstract class BTRcspEventCallback {
    public void onDiscoveryStatus(boolean isSupport, boolean isScan) {
    }

    public void onDiscovery(BluetoothDevice device) {
    }

    public void onShowDialog(BluetoothDevice bluetoothDevice, BleScanMessage bleScanMessage) {
    }

    public void onDiscovery(BluetoothDevice bluetoothDevice, BleScanMessage bleScanMessage) {
    }

    public void onDeviceSettingsInfo(BluetoothDevice bluetoothDevice, int i, ADVInfoResponse advInfoResponse) {
    }

    public void onExpandFunction(BluetoothDevice bluetoothDevice, int i, byte[] bytes) {
    }

    public void onA2dpStatus(BluetoothDevice bluetoothDevice, int i) {
    }

    public void onBondStatus(BluetoothDevice bluetoothDevice, int i) {
    }

    public void onHfpStatus(BluetoothDevice bluetoothDevice, int i) {
    }

    public void onSppStatus(BluetoothDevice bluetoothDevice, int i) {
    }

    public void onConnection(BluetoothDevice bluetoothDevice, int i) {
    }

    public void onDeviceData(BluetoothDevice bluetoothDevice, byte[] bytes) {
    }

    public void onDeviceVadEnd(BluetoothDevice bluetoothDevice) {
    }

    /** The voice data as raw bytes (the older form of the callback). */
    @Deprecated
    public void onDeviceVoiceData(BluetoothDevice bluetoothDevice, byte[] bytes) {
    }

    public void onDeviceVoiceData(BluetoothDevice bluetoothDevice, VoiceData voiceData) {
    }

    public void onTwsStatusChange(BluetoothDevice bluetoothDevice, boolean b) {
    }

    public void onAlarmNotify(BluetoothDevice bluetoothDevice, AlarmBean alarmBean) {
    }

    public void onEqChange(BluetoothDevice bluetoothDevice, EqInfo eqInfo) {
    }

    public void onVoiceFunctionChange(BluetoothDevice bluetoothDevice, VoiceFunc voiceFunc) {
    }

    public void onAlarmStop(BluetoothDevice bluetoothDevice, AlarmBean alarmBean) {
    }

    public void onDeviceModeChange(BluetoothDevice bluetoothDevice, int i) {
    }

    public void onPeripheralsModeChange(BluetoothDevice bluetoothDevice, int i) {
    }

    public void onPhoneCallStatusChange(BluetoothDevice bluetoothDevice, int i) {
    }

    public void onHearingAssistInfo(BluetoothDevice bluetoothDevice, HearingAssistInfo hearingAssistInfo) {
    }

    public void onHearingChannelsStatus(BluetoothDevice bluetoothDevice, HearingChannelsStatus hearingChannelsStatus) {
    }

    public void onAdapterStatus(boolean isSupport, boolean isEnable) {
    }

    public void onVolumeChange(BluetoothDevice bluetoothDevice, VolumeInfo volumeInfo) {
    }

    public void onFmStatusChange(BluetoothDevice bluetoothDevice, FmStatusInfo fmStatusInfo) {
    }

    public void onVoiceModeList(BluetoothDevice bluetoothDevice, List<VoiceMode> list) {
    }

    public void onFmChannelsChange(BluetoothDevice bluetoothDevice, List<ChannelInfo> list) {
    }

    public void onBatteryChange(BluetoothDevice bluetoothDevice, BatteryInfo batteryInfo) {
    }

    public void onDevStorageInfoChange(BluetoothDevice bluetoothDevice, DevStorageInfo devStorageInfo) {
    }

    public void onCurrentVoiceMode(BluetoothDevice bluetoothDevice, VoiceMode voiceMode) {
    }

    public void onDynamicLimiter(BluetoothDevice bluetoothDevice, DynamicLimiterParam dynamicLimiterParam) {
    }

    public void onDeviceRequestOp(BluetoothDevice bluetoothDevice, int i) {
    }

    public void onPlayModeChange(BluetoothDevice bluetoothDevice, PlayModeInfo playModeInfo) {
    }

    public void onMusicNameChange(BluetoothDevice bluetoothDevice, MusicNameInfo musicNameInfo) {
    }

    public void onID3MusicInfo(BluetoothDevice bluetoothDevice, ID3MusicInfo id3MusicInfo) {
    }

    public void onReverberation(BluetoothDevice bluetoothDevice, ReverberationParam reverberationParam) {
    }

    public void onMusicStatusChange(BluetoothDevice bluetoothDevice, MusicStatusInfo musicStatusInfo) {
    }

    public void onAlarmListChange(BluetoothDevice bluetoothDevice, AlarmListInfo alarmListInfo) {
    }

    public void onAlarmDefaultBellListChange(BluetoothDevice bluetoothDevice, List<DefaultAlarmBell> list) {
    }

    public void onConnectedBtInfo(BluetoothDevice bluetoothDevice, ConnectedBtInfo connectedBtInfo) {
    }

    public void onSearchDevice(BluetoothDevice bluetoothDevice, SearchDevParam searchDevParam) {
    }

    public void onDeviceCommand(BluetoothDevice bluetoothDevice, CommandBase commandBase) {
    }

    public void onDeviceResponse(BluetoothDevice bluetoothDevice, CommandBase commandBase) {
    }

    public void onError(BaseError error) {
    }

    public void onSwitchConnectedDevice(BluetoothDevice bluetoothDevice) {
    }

    public void onMandatoryUpgrade(BluetoothDevice bluetoothDevice) {
    }

    public void onDoubleConnectionChange(BluetoothDevice bluetoothDevice, DoubleConnectionState doubleConnectionState) {
    }

    public void onDeviceBroadcast(BluetoothDevice bluetoothDevice, DevBroadcastMsg devBroadcastMsg) {
    }

    public void onSoundCardEqChange(BluetoothDevice bluetoothDevice, EqInfo eqInfo) {
    }

    public void onAuxStatusChange(BluetoothDevice bluetoothDevice, boolean isInAux) {
    }

    public void onLightControlInfo(BluetoothDevice bluetoothDevice, LightControlInfo lightControlInfo) {
    }

    public void onEqPresetChange(BluetoothDevice bluetoothDevice, EqPresetInfo eqPresetInfo) {
    }

    public void onFileFormatChange(BluetoothDevice bluetoothDevice, String format) {
    }

    public void onFrequencyTx(BluetoothDevice bluetoothDevice, float freq) {
    }

    public void onHighAndBassChange(BluetoothDevice bluetoothDevice, int highOctaveLevel, int bassOctaveLevel) {
    }

    public void onPeripheralsConnectStatusChange(BluetoothDevice bluetoothDevice, boolean isConnected, String address) {
    }

    public void onSoundCardStatusChange(BluetoothDevice bluetoothDevice, long deviceId, byte[] data) {
    }
}
