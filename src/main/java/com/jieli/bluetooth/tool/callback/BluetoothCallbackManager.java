package com.jieli.bluetooth.tool.callback;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.ParcelUuid;

import com.jieli.bluetooth.bean.BleScanMessage;
import com.jieli.bluetooth.bean.VoiceData;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothCallback;

import java.util.List;
import java.util.UUID;

/**
 * Bluetooth callback manager for run in the particular handler.
 */
public class BluetoothCallbackManager extends CbBasicHelper<IBluetoothCallback> implements IBluetoothCallback {
    /**
     * Constructor for BluetoothCallbackManager.
     * @param handler The Handler object to use for posting messages to the queue.
     */
    public BluetoothCallbackManager(Handler handler) {
        // Because the manager implements IBluetoothCallback itself, it can be passed wherever a
        // single callback is expected, and it hands each event on through postCbEvent. It must not
        // be one of its own targets: each forwarded call would land back here and post itself
        // again without end.
        super(handler);
    }

    /**
     * Called when the bluetooth connection state has changed.
     * @param device The BluetoothDevice that has changed.
     * @param status The new connection state of the device.
     */
    @Override
    public void onConnection(BluetoothDevice device, int status) {
        // Every method below follows the same pattern. The lambda captures the arguments and calls
        // the same-named method on each IBluetoothCallback that postCbEvent gives it. Primitive
        // arguments such as status are fixed at the moment of this call. Object arguments are
        // shared by reference.
        postCbEvent(function -> function.onConnection(device, status));
    }

    /**
     * Called when the bluetooth pairing state has changed.
     * @param device The BluetoothDevice that has changed.
     * @param status The new bond state of the device.
     */
    @Override
    public void onBondStatus(BluetoothDevice device, int status) {
        postCbEvent(function -> function.onBondStatus(device, status));
    }

    /**
     * Called when the bluetooth A2DP connection state has changed.
     * @param device The BluetoothDevice that has changed.
     * @param status The new A2DP connection state of the device.
     */
    @Override
    public void onA2dpStatus(BluetoothDevice device, int status) {
        postCbEvent(function -> function.onA2dpStatus(device, status));
    }

    /**
     * Called when the bluetooth HFP connection state has changed.
     * @param device The BluetoothDevice that has changed.
     * @param status The new HFP connection state of the device.
     */
    @Override
    public void onHfpStatus(BluetoothDevice device, int status) {
        postCbEvent(function -> function.onHfpStatus(device, status));
    }

    /**
     * Called when the bluetooth SPP connection state has changed.
     * @param device The BluetoothDevice that has changed.
     * @param status The new SPP connection state of the device.
     */
    @Override
    public void onSppStatus(BluetoothDevice device, int status) {
        postCbEvent(function -> function.onSppStatus(device, status));
    }

    /**
     * Called when the bluetooth BLE service discovery state has changed.
     * @param device The BluetoothDevice that has changed.
     * @param status The new BLE service discovery state of the device.
     * @param gattServices The list of discovered BluetoothGattService.
     */
    @Override
    public void onBleServiceDiscovery(BluetoothDevice device, int status, List<BluetoothGattService> gattServices) {
        // gattServices is passed on as the same List reference, not a copy. If the caller changes
        // that list later, a listener that runs afterwards sees the changed contents.
        postCbEvent(function -> function.onBleServiceDiscovery(device, status, gattServices));
    }

    /**
     * Called when the bluetooth BLE connection state has changed.
     * @param device The BluetoothDevice that has changed.
     * @param status The new BLE connection state of the device.
     */
    @Override
    public void onBleConnection(BluetoothDevice device, int status) {
        postCbEvent(function -> function.onBleConnection(device, status));
    }

    /**
     * Called when the BR/EDR connection state has changed.
     * @param device The BluetoothDevice that has changed.
     * @param status The new BR/EDR connection state of the device.
     */
    @Override
    public void onBrEdrConnection(BluetoothDevice device, int status) {
        postCbEvent(function -> function.onBrEdrConnection(device, status));
    }

    /**
     * Called when the connect state of a bluetooth device has changed.
     * @param device The BluetoothDevice that has changed.
     * @param status The new connect state of the device.
     */
    @Override
    public void onBtDeviceConnectStatus(BluetoothDevice device, int status) {
        postCbEvent(function -> function.onBtDeviceConnectStatus(device, status));
    }

    /**
     * Notification of a data update on the bluetooth device.
     * @param device The BluetoothDevice that has updated.
     * @param serviceUuid The UUID of the service that has updated.
     * @param characteristicUuid The UUID of the characteristic that has updated.
     * @param value The new value of the characteristic.
     */
    @Override
    public void onBleDataNotification(BluetoothDevice device, UUID serviceUuid, UUID characteristicUuid, byte[] value) {
        // value is captured as the array reference. A listener reads whatever the array holds when
        // it runs, so a caller that reuses its buffer should pass a copy.
        postCbEvent(function -> function.onBleDataNotification(device, serviceUuid, characteristicUuid, value));
    }

    /**
     * Called when the BLE data block size has changed.
     * @param device The BluetoothDevice that has changed.
     * @param mtu The new data block size of the device.
     * @param status The status of the change.
     */
    @Override
    public void onBleDataBlockChanged(BluetoothDevice device, int mtu, int status) {
        postCbEvent(function -> function.onBleDataBlockChanged(device, mtu, status));
    }

    /**
     * Called when the BLE connection parameters has been updated.
     * @param gatt Bluetooth GATT client
     * @param interval Connection interval
     * @param latency Worker latency the peer device can skip.
     * @param timeout SupervisionTimeout New supervision timeout
     * @param status Status of the update.
     */
    @Override
    public void onConnectionUpdated(BluetoothGatt gatt, int interval, int latency, int timeout, int status) {
        // Unlike the other events, this one carries the BluetoothGatt instead of a
        // BluetoothDevice. A listener that needs the device has to take it from gatt.
        postCbEvent(function -> function.onConnectionUpdated(gatt, interval, latency, timeout, status));
    }

    /**
     * Called when the bluetooth notification of a data update has changed.
     * @param device The BluetoothDevice that has updated.
     * @param serviceUuid The UUID of the service that has updated.
     * @param characteristicUuid The UUID of the characteristic that has updated.
     * @param updated The new notification state.
     */
    @Override
    public void onBleNotificationStatus(BluetoothDevice device, UUID serviceUuid, UUID characteristicUuid, boolean updated) {
        // updated is a primitive, so it is fixed when this method is called. The two UUIDs are
        // passed on as the same references.
        postCbEvent(function -> function.onBleNotificationStatus(device, serviceUuid, characteristicUuid, updated));
    }

    /**
     * Called when the bluetooth write state has changed.
     * @param device The BluetoothDevice that has updated.
     * @param serviceUuid The UUID of the service that has updated.
     * @param characteristicUuid The UUID of the characteristic that has updated.
     * @param value The value that has updated.
     * @param status The new write state of the device.
     */
    @Override
    public void onBleWriteStatus(BluetoothDevice device, UUID serviceUuid, UUID characteristicUuid, byte[] value, int status) {
        // The same sharing rule as for notifications applies here. value is the caller's array,
        // and changes made to it before a listener runs are visible to that listener.
        postCbEvent(function -> function.onBleWriteStatus(device, serviceUuid, characteristicUuid, value, status));
    }

    /**
     * Called when a device has been discovered.
     * @param device The BluetoothDevice that has been discovered.
     */
    @Override
    public void onDiscovery(BluetoothDevice device) {
        // There are two onDiscovery overloads. Each is forwarded only to its own counterpart, so
        // this one never supplies a BleScanMessage.
        postCbEvent(function -> function.onDiscovery(device));
    }

    /**
     * Called when the device reports the end of voice activity.
     * @param device The BluetoothDevice that has changed.
     */
    @Override
    public void onDeviceVadEnd(BluetoothDevice device) {
        postCbEvent(function -> function.onDeviceVadEnd(device));
    }

    /**
     * Called when a device has been discovered by the bluetooth adapter.
     * @param device The BluetoothDevice that has been discovered.
     * @param message A message containing information about the discovered device.
     */
    @Override
    public void onDiscovery(BluetoothDevice device, BleScanMessage message) {
        // message is forwarded as given. No check is made here, so a null message reaches
        // listeners as null.
        postCbEvent(function -> function.onDiscovery(device, message));
    }

    /**
     * Called when the bluetooth discovery state has changed.
     * @param bleScan The BLE discovery state.
     * @param edrScan The EDR discovery state.
     */
    @Override
    public void onDiscoveryStatus(boolean bleScan, boolean edrScan) {
        postCbEvent(function -> function.onDiscoveryStatus(bleScan, edrScan));
    }

    /**
     * Called when the bluetooth adapter state has changed.
     * @param enabled The bluetooth adapter state.
     * @param bleEnabled The BLE state.
     */
    @Override
    public void onAdapterStatus(boolean enabled, boolean bleEnabled) {
        postCbEvent(function -> function.onAdapterStatus(enabled, bleEnabled));
    }

    /**
     * <font color="red">**Deprecated**</font>
     * Callback to voice data received from a device.
     * @param device The BluetoothDevice that sent the voice data
     * @param data voice data
     */
    @Override
    @Deprecated
    public void onDeviceVoiceData(BluetoothDevice device, byte[] data) {
        // This method is still forwarded although it is deprecated. Java picks the overload from
        // the static type of data, so a byte[] always reaches the byte[] method and is never
        // turned into VoiceData.
        postCbEvent(function -> function.onDeviceVoiceData(device, data));
    }

    /**
     * This is the VoiceData counterpart of the deprecated byte[] overload. The two are
     * independent, and calling one does not raise the other.
     */
    @Override
    public void onDeviceVoiceData(BluetoothDevice device, VoiceData data) {
        postCbEvent(function -> function.onDeviceVoiceData(device, data));
    }

    /**
     * Callback to data received on a device.
     * @param device The BluetoothDevice that sent the command
     * @param data command data
     */
    @Override
    public void onSppDataNotification(BluetoothDevice device, byte[] data) {
        // data is shared by reference with the caller, as with the other byte[] events.
        postCbEvent(function -> function.onSppDataNotification(device, data));
    }

    /**
     * Callback to a command received from a device.
     * @param device The BluetoothDevice that sent the command
     * @param command command
     */
    @Override
    public void onDeviceCommand(BluetoothDevice device, CommandBase command) {
        postCbEvent(function -> function.onDeviceCommand(device, command));
    }

    /**
     * Callback to a data received on a device.
     * @param device The BluetoothDevice that received the data.
     * @param data data
     */
    @Override
    public void onDeviceData(BluetoothDevice device, byte[] data) {
        postCbEvent(function -> function.onDeviceData(device, data));
    }

    /**
     * Callback to a response received from a device.
     * @param device The BluetoothDevice that sent the response
     * @param command command
     */
    @Override
    public void onDeviceResponse(BluetoothDevice device, CommandBase command) {
        postCbEvent(function -> function.onDeviceResponse(device, command));
    }

    /**
     * Callback to a UUID list received on a device.
     * @param device The BluetoothDevice that sent the UUID list
     * @param uuids UUID List
     */
    @Override
    public void onDeviceUuidsDiscovery(BluetoothDevice device, ParcelUuid[] uuids) {
        // The uuids array is passed on as the caller's array. An empty or null array is forwarded
        // unchanged.
        postCbEvent(function -> function.onDeviceUuidsDiscovery(device, uuids));
    }

    /**
     * Callback to a show dialog request received on a device.
     * @param device The BluetoothDevice that sent the show dialog request.
     * @param message message
     */
    @Override
    public void onShowDialog(BluetoothDevice device, BleScanMessage message) {
        postCbEvent(function -> function.onShowDialog(device, message));
    }


    /**
     * Callback to a error received on a device.
     * @param error error
     */
    @Override
    public void onError(BaseError error) {
        // This event carries no device. error is forwarded as is, including null, because no check
        // is made here.
        postCbEvent(function -> function.onError(error));
    }

    /**
     * Callback to a switch connected device received on a device.
     * @param device The BluetoothDevice that switched connected.
     */
    @Override
    public void onSwitchConnectedDevice(BluetoothDevice device) {
        postCbEvent(function -> function.onSwitchConnectedDevice(device));
    }

    // Static helpers used by the merged ICallbackHandler classes: each calls one method of one listener.

    public static void notifyAdapterStatus(boolean enabled, boolean bleEnabled, IBluetoothCallback cb) {
        cb.onAdapterStatus(enabled, bleEnabled);
    }

    public static void notifyBondStatus(BluetoothDevice device, int status, IBluetoothCallback cb) {
        cb.onBondStatus(device, status);
    }

    public static void notifyConnection(BluetoothDevice device, int status, IBluetoothCallback cb) {
        cb.onConnection(device, status);
    }

    public static void notifyDeviceCommand(BluetoothDevice device, CommandBase command, IBluetoothCallback cb) {
        cb.onDeviceCommand(device, command);
    }

    public static void notifyDeviceData(BluetoothDevice device, byte[] data, IBluetoothCallback cb) {
        cb.onDeviceData(device, data);
    }

    public static void notifyDeviceResponse(BluetoothDevice device, CommandBase command, IBluetoothCallback cb) {
        cb.onDeviceResponse(device, command);
    }

    public static void notifyDeviceVadEnd(BluetoothDevice device, IBluetoothCallback cb) {
        cb.onDeviceVadEnd(device);
    }

    public static void notifyDeviceVoiceData(BluetoothDevice device, byte[] data, IBluetoothCallback cb) {
        cb.onDeviceVoiceData(device, data);
    }

    public static void notifyDeviceVoiceDataInfo(BluetoothDevice device, VoiceData data, IBluetoothCallback cb) {
        cb.onDeviceVoiceData(device, data);
    }

    public static void notifyDiscoveryStatus(boolean bleScan, boolean edrScan, IBluetoothCallback cb) {
        cb.onDiscoveryStatus(bleScan, edrScan);
    }

    public static void notifyDiscoveryWithMessage(BluetoothDevice device, BleScanMessage message, IBluetoothCallback cb) {
        cb.onDiscovery(device, message);
    }

    public static void notifyError(BaseError error, IBluetoothCallback cb) {
        cb.onError(error);
    }

    public static void notifyHfpStatus(BluetoothDevice device, int status, IBluetoothCallback cb) {
        cb.onHfpStatus(device, status);
    }

    public static void notifyShowDialog(BluetoothDevice device, BleScanMessage message, IBluetoothCallback cb) {
        cb.onShowDialog(device, message);
    }

    public static void notifySppStatus(BluetoothDevice device, int status, IBluetoothCallback cb) {
        cb.onSppStatus(device, status);
    }

    public static void notifySwitchConnectedDevice(BluetoothDevice device, IBluetoothCallback cb) {
        cb.onSwitchConnectedDevice(device);
    }

    public static void notifyA2dpStatus(BluetoothDevice device, int status, IBluetoothCallback cb) {
        cb.onA2dpStatus(device, status);
    }

    public static void notifyBleConnection(BluetoothDevice device, int status, IBluetoothCallback cb) {
        cb.onBleConnection(device, status);
    }

    public static void notifyBleDataBlockChanged(BluetoothDevice device, int mtu, int status, IBluetoothCallback cb) {
        cb.onBleDataBlockChanged(device, mtu, status);
    }

    public static void notifyBrEdrConnection(BluetoothDevice device, int status, IBluetoothCallback cb) {
        cb.onBrEdrConnection(device, status);
    }

    public static void notifyBtDeviceConnectStatus(BluetoothDevice device, int status, IBluetoothCallback cb) {
        cb.onBtDeviceConnectStatus(device, status);
    }

    public static void notifyDiscovery(BluetoothDevice device, IBluetoothCallback cb) {
        cb.onDiscovery(device);
    }

    public static void notifySppDataNotification(BluetoothDevice device, byte[] data, IBluetoothCallback cb) {
        cb.onSppDataNotification(device, data);
    }

    public static void C(BluetoothDevice device, int status, List<BluetoothGattService> gattServices, IBluetoothCallback cb) {
        cb.onBleServiceDiscovery(device, status, gattServices);
    }
}
