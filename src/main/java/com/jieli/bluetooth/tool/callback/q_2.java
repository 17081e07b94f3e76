package com.jieli.bluetooth.tool.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.interfaces.rcsp.callback.IRcspEventListener;
import com.jieli.bluetooth.interfaces.rcsp.callback.ITwsEventListener;

import androidx.camera.core.CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * @description: 布尔回调分发器，用于处理布尔类型的不同回调操作
 */
public final class q_2 implements CbBasicHelper.ICallbackHandler, CallbackToFutureAdapter.Resolver<Void> {
    public final boolean c;
    public final Object b;
    public final int a;

    /**
     * In onCallback, kind 0 takes the RCSP path and any other kind takes the TWS path.
     * attachCompleter ignores kind and needs target to be a CameraX CameraControl.
     */
    public q_2(Object target, int kind, boolean enabled) {
        this.a = kind;
        this.b = target;
        this.c = enabled;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer<Void> completer) {
        CameraControl cameraControl = (CameraControl) this.b;
        boolean enabled = this.c;
        // The torch is switched by the camera's own executor, so this returns before it finishes;
        // the outcome goes to the completer.
        ListenableFuture<Void> future = cameraControl.enableTorch(enabled);
        future.addListener(() -> {
            try {
                completer.set(future.get());
            } catch (java.util.concurrent.ExecutionException e) {
                completer.setException(e.getCause() != null ? e.getCause() : e);
            } catch (InterruptedException | java.util.concurrent.CancellationException e) {
                completer.setCancelled();
            }
        }, Runnable::run);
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
