package com.jieli.bluetooth.tool.callback;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothCallback;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothEventListener;

/**
 * BaseError的回调封装
 */
public final class ErrorCallback implements CbBasicHelper.ICallbackHandler {
    public final int opCode;
    public final BaseError error;

    public ErrorCallback(BaseError error, int operateCode) {
        this.opCode = operateCode;
        this.error = error;
    }

    @Override
    public final void onCallback(Object cb) {
        // Code 0 goes to an IBluetoothCallback. Every other code casts cb to
        // IBluetoothEventListener, which throws ClassCastException for a mismatched listener.
        switch (opCode) {
            case 0:
                BluetoothCallbackManager.notifyError(error, (IBluetoothCallback) cb);
                return;
            default:
                BtManagerCallbackHelper.notifyError(error, (IBluetoothEventListener) cb);
                return;
        }
    }

}
