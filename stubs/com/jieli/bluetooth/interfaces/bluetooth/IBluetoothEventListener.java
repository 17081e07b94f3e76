// Stand-in for the JieLi RCSP Bluetooth SDK (jl_bluetooth_rcsp, no public registry) interface IBluetoothEventListener.
package com.jieli.bluetooth.interfaces.bluetooth;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.BleScanMessage;
import com.jieli.bluetooth.bean.VoiceData;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;

/** The Bluetooth manager's events as the app sees them. */
public interface IBluetoothEventListener {
    void onDeviceCommand(BluetoothDevice device, CommandBase command);

    void onDeviceVoiceData(BluetoothDevice device, byte[] data);

    void onDeviceVoiceData(BluetoothDevice device, VoiceData data);

    void onDeviceData(BluetoothDevice device, byte[] data);

    void onConnection(BluetoothDevice device, int status);

    void onBondStatus(BluetoothDevice device, int status);

    void onA2dpStatus(BluetoothDevice device, int status);

    void onHfpStatus(BluetoothDevice device, int status);

    void onSppStatus(BluetoothDevice device, int status);

    void onDiscovery(BluetoothDevice device);

    void onDiscovery(BluetoothDevice device, BleScanMessage message);

    void onDiscoveryStatus(boolean bleScan, boolean edrScan);

    void onAdapterStatus(boolean enabled, boolean bleEnabled);

    void onSwitchConnectedDevice(BluetoothDevice device);

    void onDeviceResponse(BluetoothDevice device, CommandBase command);

    void onShowDialog(BluetoothDevice device, BleScanMessage message);

    void onDeviceVadEnd(BluetoothDevice device);

    void onError(BaseError error);
}
