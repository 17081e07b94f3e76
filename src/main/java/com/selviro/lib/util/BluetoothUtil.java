/*
 * Small checks around the default Bluetooth adapter. On a device with no adapter, each method
 * answers false, null or an empty list instead of failing.
 */
package com.selviro.lib.util;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Lint's permission check is silenced for the whole class, so callers must already hold the
 * Bluetooth permissions that these adapter and device calls need.
 */
@SuppressLint("MissingPermission")
public final class BluetoothUtil {

    private BluetoothUtil() {
    }

    public static boolean isBluetoothEnable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public static boolean isBluetoothAddress(String address) {
        // checkBluetoothAddress expects the upper-case, colon-separated form, such as
        // 00:11:22:AA:BB:CC; lower-case hex letters are rejected.
        return address != null && BluetoothAdapter.checkBluetoothAddress(address);
    }

    /**
     * The device for a MAC address, or null without an adapter or with an invalid address.
     */
    public static BluetoothDevice getBluetoothDevice(String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !isBluetoothAddress(address)) {
            return null;
        }
        return adapter.getRemoteDevice(address);
    }

    public static List<BluetoothDevice> getBondedDeviceList() {
        List<BluetoothDevice> list = new ArrayList<>();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Without an adapter or a bonded set the list simply stays empty, so callers never get
        // null.
        if (adapter != null && adapter.getBondedDevices() != null) {
            list.addAll(adapter.getBondedDevices());
        }
        return list;
    }

    /**
     * Whether the bonded device at address has a classic (ACL) connection, asked through the
     * framework's BluetoothDevice.isConnected().
     */
    public static boolean isConnectClassicBT(String address) {
        BluetoothDevice device = getBluetoothDevice(address);
        if (device == null || device.getBondState() != BluetoothDevice.BOND_BONDED) {
            return false;
        }
        try {
            // isConnected is looked up at run time; if it is missing or blocked, the catch below
            // answers false.
            Method isConnected = BluetoothDevice.class.getMethod("isConnected");
            // equals on Boolean.TRUE also turns a null result into false.
            return Boolean.TRUE.equals(isConnected.invoke(device));
        } catch (ReflectiveOperationException | SecurityException e) {
            LogUtil.error("BluetoothUtil", "isConnectClassicBT " + e);
            return false;
        }
    }
}
