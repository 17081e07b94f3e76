/*
 * Lets one object stand in for a future resolver, a consumer and a Bluetooth callback handler.
 * attachCompleter queues a FocusMeteringTask on the controller's executor, carrying the timestamp,
 * controller, action and completer, so the focus work runs off the caller's thread. onCallback
 * passes the device, timestamp and payload with the given listener to RcspEventListenerManager.E.
 * accept only rejects null.
 */
package app.tasks;

import android.bluetooth.BluetoothDevice;

import androidx.camera.core.FocusMeteringAction;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.Objects;
import java.util.function.Consumer;

import com.jieli.bluetooth.interfaces.rcsp.callback.IRcspEventListener;
import com.jieli.bluetooth.tool.callback.CbBasicHelper;
import com.jieli.bluetooth.tool.callback.RcspEventListenerManager;

/**
 * Fields are untyped and reused. They hold a BluetoothDevice and byte[] for onCallback, or a
 * CameraController and FocusMeteringAction for attachCompleter; the wrong construction fails on
 * cast.
 */
public final class DeviceEventBridge implements CallbackToFutureAdapter.Resolver, Consumer, CbBasicHelper.ICallbackHandler {
    public final Object device;
    public final Object payload;
    public final long timestamp;

    /**
     * The onCallback form, whose arguments come in device, timestamp, payload order.
     */
    public DeviceEventBridge(BluetoothDevice b, long a, byte[] c) {
        this.device = b;
        this.timestamp = a;
        this.payload = c;
    }

    /**
     * The attachCompleter form, whose arguments come in controller, action, timestamp order.
     */
    public DeviceEventBridge(Object o, Object o1, long l) {
        this.device = o;
        this.payload = o1;
        this.timestamp = l;
    }

    @Override
    public final void accept(Object o) {
        // It throws NullPointerException for null and otherwise has no effect.
        Objects.requireNonNull(o);
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer callback) {
        CameraController owner = (CameraController) this.device;
        FocusMeteringAction region = (FocusMeteringAction) this.payload;
        long timestamp = this.timestamp;
        owner.executor.execute(new FocusMeteringTask(timestamp, owner, region, callback));
        // CallbackToFutureAdapter uses the returned string only as the future's debug label. The
        // completer is finished later by the queued task.
        return "startFocusAndMetering";
    }

    @Override
    public final void onCallback(Object o) {
        BluetoothDevice device = (BluetoothDevice) this.device;
        byte[] payload = (byte[]) this.payload;
        IRcspEventListener listener = (IRcspEventListener) o;
        RcspEventListenerManager.E(device, timestamp, payload, listener);
    }
}
