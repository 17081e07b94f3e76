/*
 * Serves as the RCSP callback for JieliDeviceModel's custom commands and work mode queries.
 * Command responses with status 0 are answered back to the device with an empty custom parameter.
 * Query successes are read as ADV info and turned into a work mode state for the model's work mode
 * listener. Error callbacks do nothing.
 */
package app.device2;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.command.custom.CustomCmd;
import com.jieli.bluetooth.bean.parameter.CustomParam;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.interfaces.bluetooth.RcspCommandCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.selviro.lib.util.LogUtil;
import app.device.model.DeviceFeature;
import app.device.model.WorkMode;
import viewmodel.DeviceDataDispatcher;

/**
 * 处理自定义命令的响应与工作模式查询结果，并通知工作模式监听者
 */
public final class JieliWorkModeCallback implements RcspCommandCallback, OnRcspActionCallback {
    public final JieliDeviceModel deviceModel;

    public JieliWorkModeCallback(JieliDeviceModel deviceModel) {
        this.deviceModel = deviceModel;
    }

    @Override
    public void onCommandResponse(BluetoothDevice bluetoothDevice, CommandBase commandBase) {
        // A non-zero status ends handling without any reply to the device.
        if (commandBase.getStatus() != 0) {
            BaseError aBaseError = new BaseError(12296, "Device response an bad status : " + commandBase.getStatus());
            aBaseError.setOpCode(255);
            return;
        }

        // The command is treated as a CustomCmd: its parameter is replaced by an empty one and its
        // status set to 0 before it is sent back as the response.
        CommandBase aCommandBase = commandBase;
        byte[] bArr = new byte[0];
        ((CustomCmd) aCommandBase).setParam(new CustomParam(bArr));
        commandBase.setStatus(0);
        this.deviceModel.rcspController.sendRcspResponse(bluetoothDevice, commandBase);
    }

    @Override
    public void onErrCode(BluetoothDevice bluetoothDevice, BaseError baseError) {
    }

    @Override
    public void onError(BluetoothDevice bluetoothDevice, BaseError aBaseError) {
    }

    @Override
    public void onSuccess(BluetoothDevice bluetoothDevice, Object obj) {
        Object aADVInfoResponse = obj;
        // The result must be an ADVInfoResponse; any other type throws ClassCastException.
        int workModel = ((ADVInfoResponse) aADVInfoResponse).getWorkModel();
        LogUtil.info(JieliDeviceModel.TAG, "getWorkMode = " + workModel);

        // Starts at NORMAL and keeps it unless a WorkMode's value equals workModel, so an unknown
        // value reads as OFF.
        WorkMode aWorkMode = WorkMode.NORMAL;
        WorkMode matchedMode = aWorkMode;
        WorkMode[] values = WorkMode.values();
        int i = 0;
        int length = values.length;
        while (true) {
            if (i >= length) {
                break;
            }
            WorkMode candidate = values[i];
            if (candidate.value == workModel) {
                matchedMode = candidate;
                break;
            }
            i++;
        }

        // Only GAME maps to ON; every other mode, NORMAL included, maps to OFF.
        DeviceFeature deviceFeature = matchedMode == WorkMode.GAME ? DeviceFeature.ON : DeviceFeature.OFF;
        DataListener dataListener = this.deviceModel.workModeListener;
        if (dataListener != null) {
            ((viewmodel.DeviceDataDispatcher) dataListener).dispatch(deviceFeature);
        }
    }
}
