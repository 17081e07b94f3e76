/*
 * Logs when a Bluetooth profile service connects or disconnects. The int field picks how a
 * connected profile is treated: 0 casts it to BluetoothA2dp, and 1 or any other value casts it to
 * BluetoothHeadset. The cast result stays in a local variable. Both branches write the same log
 * text, so the logs themselves do not show which mode an instance has.
 */
package app.manager;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;

import app.audio.FeatureLog;

public final class BluetoothProfileListener implements BluetoothProfile.ServiceListener {
   /**
    * Despite its name, this is a mode selector: 0 means A2DP and anything else means headset.
    */
   public final int a2dpListener;
   public final BluetoothManager manager;

   public BluetoothProfileListener(BluetoothManager manager, int a2dpListener) {
      this.a2dpListener = a2dpListener;
      this.manager = manager;
   }

   @Override
   public final void onServiceConnected(int profileId, BluetoothProfile profile) {
      switch(this.a2dpListener) {
      case 0:
         FeatureLog.logInfo("BluetoothManager", "onServiceConnected i = " + profileId + " profile =" + profile);
         // The cast throws ClassCastException if the service passes a profile of another type.
         BluetoothA2dp a2dp = (BluetoothA2dp)profile;
         break;
      case 1:
      default:
         FeatureLog.logInfo("BluetoothManager", "onServiceConnected i = " + profileId + " profile =" + profile);
         BluetoothHeadset headset = (BluetoothHeadset)profile;
      }

   }

   @Override
   public final void onServiceDisconnected(int profileId) {
      switch(this.a2dpListener) {
      case 0:
         FeatureLog.logInfo("BluetoothManager", "onServiceDisconnected i = " + profileId);
         break;
      case 1:
      default:
         FeatureLog.logInfo("BluetoothManager", "onServiceDisconnected i = " + profileId);
      }

   }
}
