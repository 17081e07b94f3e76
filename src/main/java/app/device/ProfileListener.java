/*
 * Stores the A2DP or headset profile proxy on a DeviceRegistry while the profile service is
 * connected, and clears it on disconnect. profileType 0 selects A2DP; any other value selects the
 * headset.
 */
package app.device;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;

import com.selviro.lib.util.LogUtil;

public final class ProfileListener implements BluetoothProfile.ServiceListener {

    public final int profileType;

    public final DeviceRegistry manager;

    public ProfileListener(DeviceRegistry manager, int profileType) {
        this.profileType = profileType;
        this.manager = manager;
    }

    @Override
    public final void onServiceConnected(int i, BluetoothProfile bluetoothProfile) {
        switch (profileType) {
            case 0:
                LogUtil.info("BluetoothManager", "onServiceConnected i = " + i + " profile =" + bluetoothProfile);
                // The cast assumes this listener was given to the A2DP profile request; another
                // profile type here throws ClassCastException.
                manager.a2dp = (BluetoothA2dp) bluetoothProfile;
                return;

            case 1:
            // Any nonzero profileType falls through to the headset case.
            default:
                LogUtil.info("BluetoothManager", "onServiceConnected i = " + i + " profile =" + bluetoothProfile);
                manager.headset = (BluetoothHeadset) bluetoothProfile;
        }
    }

    @Override
    public final void onServiceDisconnected(int i) {
        switch (profileType) {
            case 0:
                LogUtil.info("BluetoothManager", "onServiceDisconnected i = " + i);
                // Null tells later readers of a2dp that the proxy is gone.
                manager.a2dp = null;
                return;

            case 1:
            default:
                LogUtil.info("BluetoothManager", "onServiceDisconnected i = " + i);
                manager.headset = null;
        }
    }
}
