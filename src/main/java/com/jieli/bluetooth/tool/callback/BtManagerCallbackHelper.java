package com.jieli.bluetooth.tool.callback;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;

import com.jieli.bluetooth.bean.BleScanMessage;
import com.jieli.bluetooth.bean.VoiceData;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothEventListener;

/**
 * Helper class for managing callbacks related to Bluetooth device events.
 * This class implements the IBluetoothEventListener interface and provides methods
 * to handle various Bluetooth-related events such as connection changes,
 * discovery processes, and data transmission.
 *
 * It uses a Handler to post callback events, ensuring that they are processed
 * on the appropriate thread.
 */
public class BtManagerCallbackHelper extends CbBasicHelper<IBluetoothEventListener> implements IBluetoothEventListener {

    /**
     * Constructor for BtManagerCallbackHelper.
     * @param handler The Handler object to use for posting messages to the queue.
     */
    public BtManagerCallbackHelper(Handler handler) {
        // This helper mirrors BluetoothCallbackManager for IBluetoothEventListener but overrides
        // fewer events. Only the methods below are posted through postCbEvent; other methods of
        // the interface are not forwarded by this helper.
        super(handler);
    }

    /**
     * Called when a command is sent to or received by a Bluetooth device.
     * @param device The Bluetooth device involved in the command.
     * @param command The command that was sent or received.
     */
    @Override
    public void onDeviceCommand(BluetoothDevice device, CommandBase command) {
        // Each method wraps the call in a lambda for postCbEvent. Primitive arguments are fixed at
        // call time, and object arguments are shared by reference.
        postCbEvent(listener -> listener.onDeviceCommand(device, command));
    }

    /**
     * Called when voice data bytes are received from a Bluetooth device.
     * @param device The Bluetooth device that sent the voice data.
     * @param data The received voice data in bytes.
     */
    @Override
    public void onDeviceVoiceData(BluetoothDevice device, byte[] data) {
        // The overload is chosen by the static type of data, so byte[] goes only to the byte[]
        // method.
        postCbEvent(listener -> listener.onDeviceVoiceData(device, data));
    }

    @Override
    public void onDeviceVoiceData(BluetoothDevice device, VoiceData data) {
        // This is the VoiceData overload. It is forwarded separately and never converted from or
        // to the byte[] form.
        postCbEvent(listener -> listener.onDeviceVoiceData(device, data));
    }


    /**
     * Called when data is received from a Bluetooth device.
     * @param device The Bluetooth device that sent the data.
     * @param data The received data in bytes.
     */
    @Override
    public void onDeviceData(BluetoothDevice device, byte[] data) {
        // data is the caller's array, not a copy. A caller that reuses the buffer should hand over
        // a fresh array.
        postCbEvent(listener -> listener.onDeviceData(device, data));
    }

    /**
     * Called when a device connection status changes.
     * @param device The Bluetooth device that changed connection status.
     * @param status The new connection status.
     */
    @Override
    public void onConnection(BluetoothDevice device, int status) {
        postCbEvent(listener -> listener.onConnection(device, status));
    }

    /**
     * Called when the bonding status of a device changes.
     * @param device The Bluetooth device that changed bonding status.
     * @param status The new bonding status.
     */
    @Override
    public void onBondStatus(BluetoothDevice device, int status) {
        postCbEvent(listener -> listener.onBondStatus(device, status));
    }

    /**
     * Called when A2DP connection status changes.
     * @param device The Bluetooth device that changed A2DP connection status.
     * @param status The new A2DP connection status.
     */
    @Override
    public void onA2dpStatus(BluetoothDevice device, int status) {
        postCbEvent(listener -> listener.onA2dpStatus(device, status));
    }

    /**
     * Called when HFP connection status changes.
     * @param device The Bluetooth device that changed HFP connection status.
     * @param status The new HFP connection status.
     */
    @Override
    public void onHfpStatus(BluetoothDevice device, int status) {
        postCbEvent(listener -> listener.onHfpStatus(device, status));
    }

    /**
     * Called when SPP connection status changes.
     * @param device The Bluetooth device that changed SPP connection status.
     * @param status The new SPP connection status.
     */
    @Override
    public void onSppStatus(BluetoothDevice device, int status) {
        postCbEvent(listener -> listener.onSppStatus(device, status));
    }

    /**
     * Called when a Bluetooth device is discovered.
     * @param device The Bluetooth device that was discovered.
     */
    @Override
    public void onDiscovery(BluetoothDevice device) {
        postCbEvent(listener -> listener.onDiscovery(device));
    }

    /**
     * Called when a Bluetooth device is discovered with additional BLE scan information.
     * @param device The Bluetooth device that was discovered.
     * @param message BLE scan additional information.
     */
    @Override
    public void onDiscovery(BluetoothDevice device, BleScanMessage message) {
        // Each onDiscovery overload goes only to its own counterpart. Listeners that only handle
        // the single-argument form do not receive these calls.
        postCbEvent(listener -> listener.onDiscovery(device, message));
    }

    /**
     * Called when the discovery status changes.
     * @param bleScan The BLE scan state.
     * @param edrScan The EDR scan state.
     */
    @Override
    public void onDiscoveryStatus(boolean bleScan, boolean edrScan) {
        // Both scan flags travel in one call, so a listener always receives the BLE and EDR states
        // as a pair.
        postCbEvent(listener -> listener.onDiscoveryStatus(bleScan, edrScan));
    }

    /**
     * Called when the Bluetooth adapter status changes.
     * @param enabled The Bluetooth adapter state.
     * @param bleEnabled The BLE state.
     */
    @Override
    public void onAdapterStatus(boolean enabled, boolean bleEnabled) {
        postCbEvent(listener -> listener.onAdapterStatus(enabled, bleEnabled));
    }

    /**
     * Called when the connected device is switched.
     * @param device The Bluetooth device that is now connected.
     */
    @Override
    public void onSwitchConnectedDevice(BluetoothDevice device) {
        postCbEvent(listener -> listener.onSwitchConnectedDevice(device));
    }

    /**
     * Called when a device response is received.
     * @param device The Bluetooth device that sent the response.
     * @param command The command that was responded to.
     */
    @Override
    public void onDeviceResponse(BluetoothDevice device, CommandBase command) {
        postCbEvent(listener -> listener.onDeviceResponse(device, command));
    }

    /**
     * Called when a show dialog request is received.
     * @param device The Bluetooth device that sent the request.
     * @param message BLE scan additional information.
     */
    @Override
    public void onShowDialog(BluetoothDevice device, BleScanMessage message) {
        // message is forwarded unchecked, so null reaches listeners unchanged.
        postCbEvent(listener -> listener.onShowDialog(device, message));
    }


    /**
     * Called when the device reports the end of voice activity.
     * @param device The BluetoothDevice that has changed.
     */
    @Override
    public void onDeviceVadEnd(BluetoothDevice device) {
        postCbEvent(listener -> listener.onDeviceVadEnd(device));
    }

    /**
     * Called when a BaseError is received.
     * @param error BaseError
     */
    @Override
    public void onError(BaseError error) {
        // error is forwarded as given, including null, because nothing is checked here.
        postCbEvent(listener -> listener.onError(error));
    }

    // Static helpers used by the merged ICallbackHandler classes: each calls one method of one listener.

    public static void notifyAdapterStatus(boolean enabled, boolean bleEnabled, IBluetoothEventListener cb) {
        cb.onAdapterStatus(enabled, bleEnabled);
    }

    public static void notifyBondStatus(BluetoothDevice device, int status, IBluetoothEventListener cb) {
        cb.onBondStatus(device, status);
    }

    public static void notifyConnection(BluetoothDevice device, int status, IBluetoothEventListener cb) {
        cb.onConnection(device, status);
    }

    public static void notifyDeviceCommand(BluetoothDevice device, CommandBase command, IBluetoothEventListener cb) {
        cb.onDeviceCommand(device, command);
    }

    public static void notifyDeviceData(BluetoothDevice device, byte[] data, IBluetoothEventListener cb) {
        cb.onDeviceData(device, data);
    }

    public static void notifyDeviceResponse(BluetoothDevice device, CommandBase command, IBluetoothEventListener cb) {
        cb.onDeviceResponse(device, command);
    }

    public static void notifyDeviceVadEnd(BluetoothDevice device, IBluetoothEventListener cb) {
        cb.onDeviceVadEnd(device);
    }

    public static void notifyDeviceVoiceData(BluetoothDevice device, byte[] data, IBluetoothEventListener cb) {
        cb.onDeviceVoiceData(device, data);
    }

    public static void notifyDeviceVoiceDataInfo(BluetoothDevice device, VoiceData data, IBluetoothEventListener cb) {
        cb.onDeviceVoiceData(device, data);
    }

    public static void notifyDiscoveryStatus(boolean bleScan, boolean edrScan, IBluetoothEventListener cb) {
        cb.onDiscoveryStatus(bleScan, edrScan);
    }

    public static void notifyDiscoveryWithMessage(BluetoothDevice device, BleScanMessage message, IBluetoothEventListener cb) {
        cb.onDiscovery(device, message);
    }

    public static void notifyError(BaseError error, IBluetoothEventListener cb) {
        cb.onError(error);
    }

    public static void notifyHfpStatus(BluetoothDevice device, int status, IBluetoothEventListener cb) {
        cb.onHfpStatus(device, status);
    }

    public static void notifyShowDialog(BluetoothDevice device, BleScanMessage message, IBluetoothEventListener cb) {
        cb.onShowDialog(device, message);
    }

    public static void notifySppStatus(BluetoothDevice device, int status, IBluetoothEventListener cb) {
        cb.onSppStatus(device, status);
    }

    public static void notifySwitchConnectedDevice(BluetoothDevice device, IBluetoothEventListener cb) {
        cb.onSwitchConnectedDevice(device);
    }

    public static void notifyA2dpStatus(BluetoothDevice device, int status, IBluetoothEventListener cb) {
        cb.onA2dpStatus(device, status);
    }

    // A BR/EDR (classic) device was found during discovery.
    public static void notifyBrEdrConnection(BluetoothDevice device, IBluetoothEventListener cb) {
        cb.onDiscovery(device);
    }
}
