package presenter;

import android.os.Handler;
import android.os.Looper;

import com.dallavio.audio.data.DeviceInfo;
import com.jieli.bluetooth.impl.rcsp.RCSPController;

import java.util.ArrayList;

import app.decode.queue.CallbackDispatcher;
import app.device.AppContext;
import app.device.DeviceManager;
import app.device2.ControlCallbackWrapper;
import app.device2.RcspEventCallback;
import app.dispatch.CallbackAdapter;
import home.DeviceActionListener;
import home.DeviceConnectCallbacks;

/**
 * The device list's logic: follows the device manager (kind 0 listener) and the RCSP events
 * (kind 0 callback), keeps the connected device's preview, and hands every new device list to
 * the list screen.
 */
public final class DeviceListPresenter {
    /** Registered with the device manager; removed again when the view model is cleared. */
    public final Object controlCallback;
    /** Registered with the RCSP controller; removed again when the view model is cleared. */
    public final Object rcspCallback;
    public final Handler handler = new Handler(Looper.getMainLooper());

    /** Receives each device list (kind 13: the list screen's view model). */
    public CallbackDispatcher deviceListCallback;
    /** Runs when the user confirms forgetting the device being connected. */
    public DeviceActionListener connectListener;
    /** The device the list is connecting. */
    public String address;
    /** The pending delayed RCSP connect, replaced by a newer request. */
    public Runnable connectTask;
    /** The connected device with its battery (a PreviewDeviceInfo), or null. */
    public Object preview;
    /** Told when the preview changes; the app registers none. */
    public Object adapter;

    public DeviceListPresenter() {
        ControlCallbackWrapper wrapper = new ControlCallbackWrapper(0, this);
        this.controlCallback = wrapper;
        AppContext.deviceManager.addListener(wrapper);
        RcspEventCallback callback = new RcspEventCallback(0, this);
        this.rcspCallback = callback;
        RCSPController.getInstance().addBTRcspEventCallback(callback);
    }

    public void dispatchDeviceList(ArrayList list) {
        if (deviceListCallback != null) {
            deviceListCallback.dispatch(list);
        }
    }

    public void updateDevices(ArrayList list) {
        dispatchDeviceList(list);
    }

    /** Marks the device connected or not and publishes the changed list. */
    public void updateConnectState(String address, boolean connected) {
        DeviceManager manager = AppContext.deviceManager;
        DeviceInfo device = manager.getDevice(address);
        if (device == null) {
            return;
        }
        device.setConnected(connected);
        if (connected && address.equals(this.address)) {
            if (connectTask != null) {
                handler.removeCallbacks(connectTask);
                connectTask = null;
            }
            manager.setCurrentDevice(address);
        }
        // The list's own connect ends as the connect offer's does: spinner closed, then the device
        // page on success or the failure toast.
        if (connectListener != null && address.equals(this.address)) {
            DeviceConnectCallbacks callbacks = new DeviceConnectCallbacks(new CallbackAdapter(22, connectListener.fragment));
            connectListener = null;
            if (connected) {
                callbacks.onConnectSucceed();
            } else {
                callbacks.onConnectFail();
            }
        }
        updateDevices(manager.getDeviceList());
    }
}
