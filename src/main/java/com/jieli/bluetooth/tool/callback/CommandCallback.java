package com.jieli.bluetooth.tool.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothCallback;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothEventListener;

/**
 * BluetoothDevice和CommandBase参数的回调封装
 */
public final class CommandCallback implements CbBasicHelper.ICallbackHandler {
    public final int opCode;
    public final BluetoothDevice device;
    public final CommandBase command;

    public CommandCallback(BluetoothDevice device, CommandBase command, int operateCode) {
        this.opCode = operateCode;
        this.device = device;
        this.command = command;
    }

    @Override
    public final void onCallback(Object cb) {
        // The meaning flips across classes: 0 is a command and 1 a response for
        // BluetoothCallbackManager, but 2 is a response and the default is a command for
        // BtManagerCallbackHelper.
        switch (opCode) {
            case 0:
                BluetoothCallbackManager.notifyDeviceCommand(device, command, (IBluetoothCallback) cb);
                return;
            case 1:
                BluetoothCallbackManager.notifyDeviceResponse(device, command, (IBluetoothCallback) cb);
                return;
            case 2:
                BtManagerCallbackHelper.notifyDeviceResponse(device, command, (IBluetoothEventListener) cb);
                return;
            default:
                BtManagerCallbackHelper.notifyDeviceCommand(device, command, (IBluetoothEventListener) cb);
                return;
        }
    }

}
