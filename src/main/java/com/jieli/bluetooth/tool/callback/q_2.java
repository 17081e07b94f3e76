package com.jieli.bluetooth.tool.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.interfaces.rcsp.callback.IRcspEventListener;
import com.jieli.bluetooth.interfaces.rcsp.callback.ITwsEventListener;

import async.RequestCallback;
import async.ResultCallback;

import camera.TorchController;

/**
 * @description: 布尔回调分发器，用于处理布尔类型的不同回调操作
 */
public final class q_2 implements CbBasicHelper.ICallbackHandler, RequestCallback {
    public final boolean c;
    public final Object b;
    public final int a;

    /**
     * In onCallback, kind 0 takes the RCSP path and any other kind takes the TWS path. attach
     * ignores kind and needs target to be a TorchController.
     */
    public q_2(Object target, int kind, boolean enabled) {
        this.a = kind;
        this.b = target;
        this.c = enabled;
    }

    @Override
    public final String attach(ResultCallback resultCallback) {
        TorchController torchController = (TorchController) this.b;
        torchController.getClass();
        boolean enabled = this.c;
        // The torch runs on the controller's executor, so attach returns before it finishes, and
        // the outcome goes to resultCallback.
        torchController.executor.execute(() -> torchController.setTorchEnabled(resultCallback, enabled));
        return "enableTorch: " + enabled;
    }

    @Override
    public final void onCallback(Object obj) {
        switch (this.a) {
            case 0:
                RcspEventListenerManager.k((BluetoothDevice) this.b, this.c, (IRcspEventListener) obj);
                return;
            default:
                TwsEventListenerHelper.notifyTwsStatusChange((BluetoothDevice) this.b, this.c, (ITwsEventListener) obj);
                return;
        }
    }
}
