package app.tasks;

import android.bluetooth.BluetoothDevice;

import analytics.Channel;
import camera.MeteringRegion;
import futures.FocusRequester;
import futures.ResultCallback;
import utils.AttachCheckable;

import com.jieli.bluetooth.interfaces.rcsp.callback.IRcspEventListener;
import com.jieli.bluetooth.tool.callback.CbBasicHelper;
import com.jieli.bluetooth.tool.callback.RcspEventListenerManager;

/**
 * Fields are untyped and reused. They hold a BluetoothDevice and byte[] for onCallback, or a
 * CameraController and MeteringRegion for startFocusAndMetering; the wrong construction fails on
 * cast.
 */
public final class DeviceEventBridge implements FocusRequester, AttachCheckable, CbBasicHelper.ICallbackHandler {
    public final Object device;
    public final Object payload;
    public final long timestamp;

    /**
     * Argument order differs from the other constructor: the timestamp is second here and third
     * there.
     */
    public DeviceEventBridge(BluetoothDevice b, long a, byte[] c) {
        this.device = b;
        this.timestamp = a;
        this.payload = c;
    }

    public DeviceEventBridge(Object o, Object o1, long l) {
        this.device = o;
        this.payload = o1;
        this.timestamp = l;
    }

    @Override
    public final void checkAttached(Object o) {
        ((Channel) o).getClass();
    }

    @Override
    public final String startFocusAndMetering(ResultCallback callback) {
        CameraController owner = (CameraController) this.device;
        MeteringRegion region = (MeteringRegion) this.payload;
        long timestamp = this.timestamp;
        // Work is posted to the owner's executor. The returned string is a fixed label, not a
        // result.
        owner.executor.execute(new ReSummaryConfirmCallback(timestamp, owner, region, callback));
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
