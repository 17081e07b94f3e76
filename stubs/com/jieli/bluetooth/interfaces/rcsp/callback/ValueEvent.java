// Stand-in for the JieLi RCSP Bluetooth SDK (jl_bluetooth_rcsp, no public registry) internal event ValueEvent that BTRcspEventCallbackManager hands to each listener.
package com.jieli.bluetooth.interfaces.rcsp.callback;

import android.bluetooth.BluetoothDevice;
import com.jieli.bluetooth.bean.VoiceData;
import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.device.DevBroadcastMsg;
import com.jieli.bluetooth.bean.device.alarm.AlarmListInfo;
import com.jieli.bluetooth.bean.device.double_connect.ConnectedBtInfo;
import com.jieli.bluetooth.bean.device.double_connect.DoubleConnectionState;
import com.jieli.bluetooth.bean.device.eq.DynamicLimiterParam;
import com.jieli.bluetooth.bean.device.eq.EqPresetInfo;
import com.jieli.bluetooth.bean.device.eq.ReverberationParam;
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

final class ValueEvent implements BTRcspEventCallbackManager.EventHandler {
    final BluetoothDevice device;
    final Object value;
    final int code;

    ValueEvent(BluetoothDevice device, Object value, int code) {
        this.device = device;
        this.value = value;
        this.code = code;
    }

    @Override
    public void onHandle(BTRcspEventCallback cb) {
        switch (code) {
            case 0:
                BTRcspEventCallbackManager.dispatchHearingChannelsStatus(device, (HearingChannelsStatus) value, cb);
                return;
            case 1:
                BTRcspEventCallbackManager.dispatchBatteryChange(device, (BatteryInfo) value, cb);
                return;
            case 2:
                BTRcspEventCallbackManager.dispatchHearingAssistInfo(device, (HearingAssistInfo) value, cb);
                return;
            case 3:
                BTRcspEventCallbackManager.dispatchVolumeChange(device, (VolumeInfo) value, cb);
                return;
            case 4:
                BTRcspEventCallbackManager.dispatchAlarmListChange(device, (AlarmListInfo) value, cb);
                return;
            case 5:
                BTRcspEventCallbackManager.dispatchConnectedBtInfo(device, (ConnectedBtInfo) value, cb);
                return;
            case 6:
                BTRcspEventCallbackManager.dispatchVoiceData(device, (VoiceData) value, cb);
                return;
            case 7:
                BTRcspEventCallbackManager.dispatchSearchDevice(device, (SearchDevParam) value, cb);
                return;
            case 8:
                BTRcspEventCallbackManager.dispatchFmStatusChange(device, (FmStatusInfo) value, cb);
                return;
            case 9:
                BTRcspEventCallbackManager.dispatchDevStorageInfoChange(device, (DevStorageInfo) value, cb);
                return;
            case 10:
                BTRcspEventCallbackManager.dispatchCurrentVoiceMode(device, (VoiceMode) value, cb);
                return;
            case 11:
                BTRcspEventCallbackManager.dispatchDynamicLimiter(device, (DynamicLimiterParam) value, cb);
                return;
            case 12:
                BTRcspEventCallbackManager.dispatchDeviceBroadcast(device, (DevBroadcastMsg) value, cb);
                return;
            case 13:
                BTRcspEventCallbackManager.dispatchVoiceFunctionChange(device, (VoiceFunc) value, cb);
                return;
            case 14:
                BTRcspEventCallbackManager.dispatchMusicNameChange(device, (MusicNameInfo) value, cb);
                return;
            case 15:
                BTRcspEventCallbackManager.dispatchPlayModeChange(device, (PlayModeInfo) value, cb);
                return;
            case 16:
                BTRcspEventCallbackManager.dispatchID3MusicInfo(device, (ID3MusicInfo) value, cb);
                return;
            case 17:
                BTRcspEventCallbackManager.dispatchReverberation(device, (ReverberationParam) value, cb);
                return;
            case 18:
                BTRcspEventCallbackManager.dispatchMusicStatusChange(device, (MusicStatusInfo) value, cb);
                return;
            case 19:
                BTRcspEventCallbackManager.dispatchDoubleConnectionChange(device, (DoubleConnectionState) value, cb);
                return;
            case 20:
                BTRcspEventCallbackManager.dispatchLightControlInfo(device, (LightControlInfo) value, cb);
                return;
            case 21:
                BTRcspEventCallbackManager.dispatchFileFormatChange(device, (String) value, cb);
                return;
            default:
                BTRcspEventCallbackManager.dispatchEqPresetChange(device, (EqPresetInfo) value, cb);
        }
    }
}
