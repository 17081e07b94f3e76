/*
 * Switches Android audio output between the loudspeaker and a Bluetooth headset, and opens or
 * closes the Bluetooth SCO link for the headset microphone. Every headset decision goes through
 * isHfpConnected, which reads the headset profile state of the default Bluetooth adapter and
 * caches it in hfpConnected. Each routing method sets the AudioManager mode and speakerphone flag
 * through target, then copies the result into the shared player's communicationMode flag. Most
 * routing and SCO steps do nothing unless AppConfigHolder.config.offlineMode is set. updateRouting
 * picks a route from config.serverTypeMode, and stopSco calls it after closing SCO so the
 * configured route is applied again.
 */
package audio2;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.z_2;

import com.bumptech.glide.c_2;

import app.audio.FeatureLog;

import app.device.AudioFocusListener;

import app.manager.AppConfig;
import app.manager.AppConfigHolder;
import app.manager.SpeechManagerHolder;

import app.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AudioSourceManager {
   public boolean signInOption;
   /**
    * Last headset state read by isHfpConnected; it is returned unchanged when the state cannot be
    * read.
    */
   public boolean hfpConnected;
   public Context context;
   /**
    * Every routing and SCO method casts this to AudioManager.
    */
   public Object target;
   /**
    * Holds an AudioFocusRequest in mode 1 and a HashMap in any other mode, as the constructor sets
    * it.
    */
   public final Object focusRequest;
   public z_2 audioCallback;
   public AudioAttributes audioAttributes;
   public AudioFocusListener focusListener;

   public AudioSourceManager(int mode) {
      // Mode 1 prepares audio focus; any other mode collects sign-in options.
      if (mode != 1) {
         this.target = new HashSet();
         this.focusRequest = new HashMap();
         return;
      }
      this.audioCallback = new z_2(8, this);
      // Usage 1 and content type 2 are USAGE_MEDIA and CONTENT_TYPE_MUSIC; the focus request below
      // reuses these attributes.
      this.audioAttributes = new AudioAttributes.Builder().setUsage(1).setContentType(2).build();
      this.focusListener = new AudioFocusListener(1);
      // Asks for AUDIOFOCUS_GAIN (1) and accepts delayed gain; focus changes reach focusListener
      // on the main thread.
      this.focusRequest = new AudioFocusRequest.Builder(1).setAudioAttributes(this.audioAttributes).setAcceptsDelayedFocusGain(true)
            .setOnAudioFocusChangeListener(this.focusListener, new Handler(Looper.getMainLooper())).build();
   }

   public final boolean isHfpConnected() {
      BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
      boolean connected = false;
      // From API 31, reading profile state needs BLUETOOTH_CONNECT, so the state is read only on
      // API 30 or lower or when c_2.j returns 0 for that permission; otherwise the cached
      // hfpConnected is returned.
      if (Build.VERSION.SDK_INT <= 30 || c_2.j(StringUtils.appContext, "android.permission.BLUETOOTH_CONNECT") == 0) {
         // Profile 1 is HEADSET and state 2 is STATE_CONNECTED; a missing adapter counts as
         // disconnected.
         if (adapter != null && 2 == adapter.getProfileConnectionState(1)) {
            connected = true;
         }

         this.hfpConnected = connected;
      }

      FeatureLog.logDebug("AudioSourceManager", "isHfpConnected  = " + this.hfpConnected);
      return this.hfpConnected;
   }

   public final void routeToCommunication() {
      ((AudioManager) this.target).setMode(3);
      ((AudioManager) this.target).setSpeakerphoneOn(true);
      // Unlike the other routing steps, this and resetAudioRouting skip the offlineMode check.
      SpeechManagerHolder.instance.player.communicationMode = true;
   }

   public final void resetAudioRouting() {
      ((AudioManager) this.target).setMode(0);
      ((AudioManager) this.target).setSpeakerphoneOn(false);
      SpeechManagerHolder.instance.player.communicationMode = false;
   }

   public final void routeToSpeaker() {
      // Outside offlineMode the current routing is left as it is.
      if (!AppConfigHolder.config.offlineMode) {
         return;
      }
      boolean connected = this.isHfpConnected();
      int audioMode;
      // Example: with a headset connected this gives MODE_IN_COMMUNICATION (3), speaker on and
      // communicationMode true; with none it gives MODE_NORMAL (0), speaker on and
      // communicationMode false.
      if (connected) {
         audioMode = 3;
      } else {
         audioMode = 0;
      }

      ((AudioManager) this.target).setMode(audioMode);
      ((AudioManager) this.target).setSpeakerphoneOn(true);
      SpeechManagerHolder.instance.player.communicationMode = connected;
   }

   public final void routeToHeadset() {
      if (!AppConfigHolder.config.offlineMode) {
         return;
      }
      FeatureLog.logDebug("AudioSourceManager", "changeToHeadset");
      ((AudioManager) this.target).setMode(0);
      ((AudioManager) this.target).setSpeakerphoneOn(false);
      SpeechManagerHolder.instance.player.communicationMode = false;
   }

   public final void startSco() {
      if (!AppConfigHolder.config.offlineMode) {
         return;
      }
      // SCO starts only with a headset connected; this check also refreshes hfpConnected.
      if (!this.isHfpConnected()) {
         return;
      }
      FeatureLog.logInfo("AudioSourceManager", "startSco");
      ((AudioManager) this.target).startBluetoothSco();
   }

   public final void stopSco() {
      if (!AppConfigHolder.config.offlineMode) {
         return;
      }
      if (!this.isHfpConnected()) {
         return;
      }
      FeatureLog.logInfo("AudioSourceManager", "stopSco");
      ((AudioManager) this.target).stopBluetoothSco();
      ((AudioManager) this.target).setBluetoothScoOn(false);
      // Applies the route chosen by serverTypeMode again now that SCO audio is off.
      this.updateRouting();
   }

   public final void updateRouting() {
      AppConfig config = AppConfigHolder.config;
      if (!config.offlineMode) {
         return;
      }
      // 0 picks the route by HFP state, 1 forces the speaker, 2 forces the headset.
      int routeMode = config.serverTypeMode;
      // In mode 0 a connected headset gets normal mode with the speaker off; values other than 0,
      // 1 and 2 change nothing.
      if (routeMode == 0) {
         if (this.isHfpConnected()) {
            this.routeToHeadset();
         } else {
            this.routeToSpeaker();
         }
      } else if (routeMode == 2) {
         this.routeToHeadset();
      } else if (routeMode == 1) {
         this.routeToSpeaker();
      }

   }

   // The screens call the routing steps under these names.
   public final boolean isConnected() {
      return this.isHfpConnected();
   }

   public final void useBluetooth() {
      this.routeToHeadset();
   }

   public final void useBluetoothOutput() {
      this.routeToHeadset();
   }

   public final void disableSpeaker() {
      this.routeToHeadset();
   }

   public final void useSpeaker() {
      this.routeToSpeaker();
   }

   public final void useSpeakerOutput() {
      this.routeToSpeaker();
   }

   public final void enableSpeaker() {
      this.routeToSpeaker();
   }

   /** Speaker output of the text translation screen, whose earphone output is stop(). */
   public final void start() {
      this.routeToSpeaker();
   }

   /** Ends the earphone microphone; stopSco re-applies the configured route. */
   public final void stop() {
      this.stopSco();
   }

   public final void resume() {
      this.updateRouting();
   }

   public final void refresh() {
      this.updateRouting();
   }

   /** Opens the earphone microphone before speech recognition starts. */
   public final void prepareAsr() {
      this.startSco();
   }

   public final void prepareRecord() {
      this.startSco();
   }
}
