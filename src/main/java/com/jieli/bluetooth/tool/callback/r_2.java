/*
 * Stores a device and its equalizer info at construction and, when onCallback runs, passes both
 * with the given listener to one of two RcspEventListenerManager methods: kind 0 selects B and any
 * other kind selects j.
 */
package com.jieli.bluetooth.tool.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.device.eq.EqInfo;
import com.jieli.bluetooth.interfaces.rcsp.callback.IRcspEventListener;

/**
 * @description: 均衡器回调分发器，用于处理均衡器相关的不同回调操作
 */
public final class r_2 implements CbBasicHelper.ICallbackHandler {
    public final BluetoothDevice b;
    public final EqInfo c;
    public final int a;

    /**
     * The kind is used only to choose the method in onCallback.
     */
    public r_2(BluetoothDevice bluetoothDevice, EqInfo eqInfo, int kind) {
        this.a = kind;
        this.b = bluetoothDevice;
        this.c = eqInfo;
    }

    @Override
    public final void onCallback(Object obj) {
        switch (this.a) {
            case 0:
                RcspEventListenerManager.B(this.b, this.c, (IRcspEventListener) obj);
                return;
            default:
                RcspEventListenerManager.j(this.b, this.c, (IRcspEventListener) obj);
                return;
        }
    }
}
