/*
 * Builds Bluetooth helpers from the default adapter: an LE scanner, a handler, a stop-scan task, a
 * scan callback, two profile listeners and a scan listener. notifyDeviceEvent passes a device
 * state change to the static listener set. When the shared AuthManager's device reports state 0,
 * its device id is cleared, and each listener then refreshes its connection state.
 */
package app.manager;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.os.Handler;

import app.codec.DispatchRunnable;
import app.device.DeviceScanListener;

import java.util.HashSet;
import java.util.Iterator;

public final class BluetoothManager {
   /**
    * Static, so shared by all instances; entries must be DaoHolder.
    */
   public static final HashSet deviceListeners = new HashSet<>();
   public final BluetoothAdapter adapter;
   public final BluetoothLeScanner leScanner;
   public final Handler handler;
   public final BluetoothProfileListener a2dpListener;
   public final DeviceScanListener scanListener;
   public final DispatchRunnable stopScanTask;
   public final androidx.appcompat.app.z_2 scanCallback;
   public final BluetoothProfileListener headsetListener;

   public BluetoothManager() {
      this.adapter = BluetoothAdapter.getDefaultAdapter();
      this.leScanner = this.adapter.getBluetoothLeScanner();
      this.scanCallback = new androidx.appcompat.app.z_2(this);
      this.handler = new Handler();
      this.stopScanTask = new DispatchRunnable(25, this);
      // The int selects the branch in BluetoothProfileListener: 0 for A2DP, 1 for headset.
      this.a2dpListener = new BluetoothProfileListener(this, 0);
      this.headsetListener = new BluetoothProfileListener(this, 1);
      this.scanListener = new DeviceScanListener(2, this);
   }

   /**
    * Example: a state of 0 from the device whose address equals AuthManager.deviceId calls
    * setDeviceId(""). That clears the id and starts a license fetch that fails at once with code 1
    * because the id is blank.
    */
   public static void notifyDeviceEvent(BluetoothDevice device, int state) {
      Iterator iterator = deviceListeners.iterator();

      while(iterator.hasNext()) {
         DaoHolder callback = (DaoHolder)iterator.next();
         // While autoUpdateDeviceInfo is off, every listener is skipped and nothing changes.
         if (!AppConfigHolder.instance.autoUpdateDeviceInfo) {
            continue;
         }

         String address = device.getAddress();
         AuthManager authManager = AuthManagerHolder.instance;
         if (address.equals(authManager.deviceId) && state == 0) {
            authManager.setDeviceId("");
         }

         callback.dao.refreshConnectionState();
      }

   }
}
