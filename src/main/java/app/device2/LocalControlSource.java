/*
 * Sends a new device name through the shared RCSP controller to the device in use and reports the
 * outcome once to the caller's dispatcher. The pending field holds the one outstanding callback
 * until the controller answers or release drops it.
 */
package app.device2;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.selviro.lib.util.LogUtil;

import app.decode.queue.CallbackDispatcher;

/**
 * Renames JieLi earbuds over RCSP.
 */
public final class LocalControlSource implements ControlSource {
    private CallbackDispatcher pending;

    @Override
    public void request(String name, CallbackDispatcher callback) {
        // Stored before the send, so a second request replaces the first caller, who then never
        // hears back.
        pending = callback;
        RCSPController controller = RCSPController.getInstance();
        controller.setDeviceName(controller.getUsingDevice(), name, new OnRcspActionCallback<Boolean>() {
            @Override
            public void onSuccess(BluetoothDevice device, Boolean result) {
                // A null result counts as failure.
                answer(Boolean.TRUE.equals(result));
            }

            @Override
            public void onError(BluetoothDevice device, BaseError error) {
                LogUtil.error("DeviceModelJLImpl", "setDeviceName onError " + error);
                answer(false);
            }
        });
    }

    private void answer(boolean success) {
        CallbackDispatcher callback = pending;
        // Cleared before dispatching, so a second or late answer finds null and reports nothing.
        pending = null;
        if (callback != null) {
            callback.dispatch(success);
        }
    }

    @Override
    public void release() {
        // Any answer arriving after this is dropped.
        pending = null;
    }
}
