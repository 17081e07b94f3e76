package app.audio2;

import android.content.Context;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

import media.AudioAttributesHolder;

import platform.VersionUtils;

import app.util.StringUtils;

/**
 * Requests and tracks audio focus for playback. currentFocusType and duckVolume change together
 * through setFocusState: 0 after abandoning, 1 after a granted request, 2 after a transient loss
 * and 3 while ducked, which sets volume 0.2. focusState is a separate value that
 * AudioFocusListener passes as the player command. updateFocus decides between abandoning and
 * requesting. requestFocus builds one AudioFocusRequest and reuses it on API 26 and later, and
 * older versions use the listener-based API.
 */
public final class AudioFocusManager {
   public final AudioAttributesHolder audioSource;
   /**
    * Set to 1 by the constructor, so the abandon test in updateFocus depends only on focusType.
    */
   public final int focusGain;
   public final AudioManager audioManager;
   public final AudioFocusListener focusChangeListener;
   public int currentFocusType;
   public FocusCallback focusCallback;
   /**
    * Starts at 1; AudioFocusListener sets it to -1, 0 or 1.
    */
   public int focusState;
   public AudioFocusRequest focusRequest;
   /**
    * 1.0 except while the focus type is 3, when it is 0.2.
    */
   public float duckVolume;

   public AudioFocusManager(Context context) {
      StringUtils.checkNotNullParameter(context, "context");
      this.audioSource = AudioAttributesHolder.DEFAULT;
      this.focusChangeListener = new AudioFocusListener(this);
      this.focusState = 1;
      this.duckVolume = 1.0F;
      Context applicationContext = context.getApplicationContext();
      StringUtils.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
      // The service is looked up from the application context, so no Activity is held.
      this.audioManager = (AudioManager)applicationContext.getSystemService("audio");
      this.focusGain = 1;
   }

   public final void abandonFocus() {
      // Type 0 means nothing is held, so no call is made and the state is left alone.
      if (this.currentFocusType == 0) {
         return;
      }

      AudioManager manager = this.audioManager;
      // On API 26 and later the stored request is abandoned, and nothing is sent if it is null;
      // the type still drops to 0 in every case past the first check.
      if (VersionUtils.sdkInt >= 26) {
         AudioFocusRequest request = this.focusRequest;
         if (request != null && manager != null) {
            manager.abandonAudioFocusRequest(request);
         }
      } else if (manager != null) {
         manager.abandonAudioFocus(this.focusChangeListener);
      }

      this.setFocusState(0);
   }

   public final void release() {
      this.abandonFocus();
   }

   public final int requestFocus() {
      AudioFocusRequest request = this.focusRequest;
      int result = 0;
      // The request is built only once and later calls reuse it.
      if (request == null) {
         AudioFocusRequest.Builder builder;
         if (request == null) {
            builder = new AudioFocusRequest.Builder(this.focusGain);
         } else {
            AudioFocusRequest current = this.focusRequest;
            StringUtils.checkNotNull(current);
            builder = new AudioFocusRequest.Builder(current);
         }

         boolean pauseWhenDucked;
         // The request pauses when ducked only when the source's contentType is 1.
         if (this.audioSource.contentType == 1) {
            pauseWhenDucked = true;
         } else {
            pauseWhenDucked = false;
         }

         this.focusRequest = builder.setAudioAttributes(this.audioSource.getAudioAttributesV21()).setWillPauseWhenDucked(pauseWhenDucked).setOnAudioFocusChangeListener(this.focusChangeListener).build();
      }

      // Returns 0 when there is no audio manager, and otherwise the system's request result.
      AudioManager manager = this.audioManager;
      if (manager != null) {
         AudioFocusRequest current = this.focusRequest;
         StringUtils.checkNotNull(current);
         result = manager.requestAudioFocus(current);
      }

      return result;
   }

   public final void setFocusState(int state) {
      // Example: from type 1, setFocusState(3) sets type 3 and volume 0.2; a later
      // setFocusState(1) restores the volume to 1.0.
      if (this.currentFocusType == state) {
         return;
      }

      this.currentFocusType = state;
      float volume;
      if (state == 3) {
         volume = 0.2F;
      } else {
         volume = 1.0F;
      }

      if (this.duckVolume == volume) {
         return;
      }

      this.duckVolume = volume;
   }

   public final void updateFocus(int focusType, boolean isAuto) {
      int gain = this.focusGain;
      boolean shouldAbandon;
      // Because focusGain is 1, focusType 1 abandons focus, while any other type may request it;
      // for example, updateFocus(2, true) requests focus when the type is not already 1.
      if (focusType != 1 && gain == 1) {
         shouldAbandon = false;
      } else {
         shouldAbandon = true;
      }

      if (shouldAbandon) {
         this.abandonFocus();
      } else if (isAuto && this.currentFocusType != 1) {
         int result;
         if (VersionUtils.sdkInt >= 26) {
            result = this.requestFocus();
         } else {
            AudioManager manager = this.audioManager;
            if (manager != null) {
               // Older versions map the source's usage to a stream type for the legacy request.
               int streamType = VersionUtils.getStreamTypeForUsage(this.audioSource.usage);
               result = manager.requestAudioFocus(this.focusChangeListener, streamType, gain);
            } else {
               result = 0;
            }
         }

         // 1 means granted and sets type 1; any other result sets type 0, which also restores
         // duckVolume to 1.0.
         if (result == 1) {
            this.setFocusState(1);
         } else {
            this.setFocusState(0);
         }

      }
   }
}
