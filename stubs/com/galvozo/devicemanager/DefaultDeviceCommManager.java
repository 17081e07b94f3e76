// Stand-in for the Galvozo earbud-chip SDK (vendor AAR, no public registry) class DefaultDeviceCommManager.
package com.galvozo.devicemanager;

import androidx.lifecycle.MutableLiveData;

import com.galvozo.devicemanager.cmd.request.DeviceInfoRequest;
import com.galvozo.devicemanager.models.DevicePower;
import com.galvozo.devicemanager.models.RemoteEqSetting;

import java.nio.charset.StandardCharsets;

/** The comm manager that also keeps the earbuds' last reported state as LiveData streams. */
public class DefaultDeviceCommManager extends DeviceCommManager {
    private final MutableLiveData<String> deviceName = new MutableLiveData<>();
    private final MutableLiveData<DevicePower> devicePower = new MutableLiveData<>();
    private final MutableLiveData<Byte> deviceAncMode = new MutableLiveData<>();
    private final MutableLiveData<Byte> deviceWorkMode = new MutableLiveData<>();
    private final MutableLiveData<Boolean> deviceOneDragTwo = new MutableLiveData<>();
    private final MutableLiveData<Boolean> deviceSoundEffect3d = new MutableLiveData<>();
    private final MutableLiveData<Integer> deviceAncGain = new MutableLiveData<>();
    private final MutableLiveData<Integer> deviceAncGainNum = new MutableLiveData<>();
    private final MutableLiveData<Integer> deviceTransparencyGain = new MutableLiveData<>();
    private final MutableLiveData<Integer> deviceTransparencyGainNum = new MutableLiveData<>();
    private final MutableLiveData<Integer> deviceFirmwareVersion = new MutableLiveData<>();
    private final MutableLiveData<RemoteEqSetting> deviceEqSetting = new MutableLiveData<>();
    private final MutableLiveData<byte[]> authInfo = new MutableLiveData<>();

    public MutableLiveData<String> getDeviceName() {
        return deviceName;
    }

    public MutableLiveData<DevicePower> getDevicePower() {
        return devicePower;
    }

    public MutableLiveData<Byte> getDeviceAncMode() {
        return deviceAncMode;
    }

    public MutableLiveData<Byte> getDeviceWorkMode() {
        return deviceWorkMode;
    }

    public MutableLiveData<Boolean> getDeviceOneDragTwo() {
        return deviceOneDragTwo;
    }

    public MutableLiveData<Boolean> getDeviceSoundEffect3d() {
        return deviceSoundEffect3d;
    }

    public MutableLiveData<Integer> getDeviceAncGain() {
        return deviceAncGain;
    }

    public MutableLiveData<Integer> getDeviceAncGainNum() {
        return deviceAncGainNum;
    }

    public MutableLiveData<Integer> getDeviceTransparencyGain() {
        return deviceTransparencyGain;
    }

    public MutableLiveData<Integer> getDeviceTransparencyGainNum() {
        return deviceTransparencyGainNum;
    }

    /** The firmware version as 0x00MMmmpp (major, minor, patch). */
    public MutableLiveData<Integer> getDeviceFirmwareVersion() {
        return deviceFirmwareVersion;
    }

    public MutableLiveData<RemoteEqSetting> getDeviceEqSetting() {
        return deviceEqSetting;
    }

    /** The raw authentication block the earbuds return for a -6 information request. */
    public MutableLiveData<byte[]> getAuthInfo() {
        return authInfo;
    }

    @Override
    protected void onDeviceInfo(byte type, byte[] value) {
        switch (type) {
            case DeviceInfoRequest.TYPE_NAME:
                deviceName.setValue(new String(value, StandardCharsets.UTF_8));
                break;
            case DeviceInfoRequest.TYPE_POWER:
                devicePower.setValue(DevicePower.fromBytes(value));
                break;
            case DeviceInfoRequest.TYPE_ANC_MODE:
                deviceAncMode.setValue(value.length > 0 ? value[0] : null);
                break;
            case DeviceInfoRequest.TYPE_WORK_MODE:
                deviceWorkMode.setValue(value.length > 0 ? value[0] : null);
                break;
            case DeviceInfoRequest.TYPE_ONE_DRAG_TWO:
                deviceOneDragTwo.setValue(value.length > 0 && value[0] != 0);
                break;
            case DeviceInfoRequest.TYPE_SOUND_EFFECT_3D:
                deviceSoundEffect3d.setValue(value.length > 0 && value[0] != 0);
                break;
            case DeviceInfoRequest.TYPE_ANC_GAIN:
                deviceAncGain.setValue(toInt(value));
                break;
            case DeviceInfoRequest.TYPE_ANC_GAIN_NUM:
                deviceAncGainNum.setValue(toInt(value));
                break;
            case DeviceInfoRequest.TYPE_TRANSPARENCY_GAIN:
                deviceTransparencyGain.setValue(toInt(value));
                break;
            case DeviceInfoRequest.TYPE_TRANSPARENCY_GAIN_NUM:
                deviceTransparencyGainNum.setValue(toInt(value));
                break;
            case DeviceInfoRequest.TYPE_FIRMWARE_VERSION:
                deviceFirmwareVersion.setValue(toInt(value));
                break;
            case DeviceInfoRequest.TYPE_EQ:
                deviceEqSetting.setValue(RemoteEqSetting.fromBytes(value));
                break;
            case DeviceInfoRequest.TYPE_AUTH:
                authInfo.setValue(value);
                break;
            default:
                break;
        }
    }

    private static Integer toInt(byte[] value) {
        if (value.length == 0) {
            return null;
        }
        int result = 0;
        for (int i = 0; i < Math.min(4, value.length); i++) {
            result = (result << 8) | (value[i] & 0xFF);
        }
        return result;
    }
}
