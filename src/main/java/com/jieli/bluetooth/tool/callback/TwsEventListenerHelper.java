package com.jieli.bluetooth.tool.callback;

import android.bluetooth.BluetoothDevice;

import media2.CallbackAdapter;

import com.jieli.bluetooth.bean.device.DevBroadcastMsg;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.interfaces.rcsp.callback.ITwsEventListener;

/**
 * ITwsEventListener回调辅助类
 */
public class TwsEventListenerHelper extends CbBasicHelper<ITwsEventListener> implements ITwsEventListener {
    /**
     * Each notifier calls straight through to the listener without a null check, so a null
     * listener throws NullPointerException.
     */
    public static void notifyDeviceRequestOp(BluetoothDevice device, int op, ITwsEventListener listener) {
        listener.onDeviceRequestOp(device, op);
    }

    public static void notifyDeviceBroadcast(BluetoothDevice device, DevBroadcastMsg message, ITwsEventListener listener) {
        listener.onDeviceBroadcast(device, message);
    }

    public static void notifyTwsStatusChange(BluetoothDevice device, boolean isTwsConnected, ITwsEventListener listener) {
        listener.onTwsStatusChange(device, isTwsConnected);
    }

    public static void notifyDeviceSettingsInfo(BluetoothDevice device, int channel, ADVInfoResponse response, ITwsEventListener listener) {
        listener.onDeviceSettingsInfo(device, channel, response);
    }

    @Override
    public void onTwsStatusChange(BluetoothDevice device, boolean isTwsConnected) {
        postCbEvent(new q_2(device, 1, isTwsConnected));
    }

    @Override
    public void onDeviceRequestOp(BluetoothDevice device, int op) {
        // Code 16 matches none of DeviceIntCallback's cases and falls into its default branch,
        // which calls notifyDeviceRequestOp above with this same device and op.
        postCbEvent(new DeviceIntCallback(device, op, 16));
    }

    @Override
    public void onDeviceBroadcast(BluetoothDevice device, DevBroadcastMsg message) {
        postCbEvent(new p_2(device, message, 13));
    }

    @Override
    public void onDeviceSettingsInfo(BluetoothDevice device, int channel, ADVInfoResponse response) {
        postCbEvent(new CallbackAdapter(device, channel, response, 4));
    }

}
