/*
 * Turns system audio focus changes into AudioFocusManager state and then into a FocusInfo
 * callback. -3 and -2 (transient losses) update the focus type and, for -2, the focus state. -1
 * (loss) sets focus state -1 and abandons focus. 1 (gain) sets both values to 1. Any other value
 * is only logged. Each handled change reports the manager's current type, state and volume to the
 * callback when one is set.
 */
package app.audio2;

import android.app.Application;
import android.media.AudioManager;
import android.util.Log;

import core.AppHolder;

import app.util.StringUtils;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
   public final AudioFocusManager focusManager;

   public AudioFocusListener(AudioFocusManager focusManager) {
      this.focusManager = focusManager;
   }

   @Override
   public final void onAudioFocusChange(int focusChange) {
      AudioFocusManager manager = this.focusManager;
      // -3 and -2 take the transient branch, -1 the loss branch, and 1 the gain branch.
      if (focusChange != -3 && focusChange != -2) {
         if (focusChange != -1) {
            if (focusChange != 1) {
               String msg = "Unknown focus change type: " + focusChange;
               StringUtils.checkNotNullParameter(msg, "msg");
               Application application = AppHolder.application;
               Log.i("StarrySky", msg);
            } else {
               // Focus type 1 also brings duckVolume back to 1.0 when it had been 0.2.
               manager.setFocusState(1);
               manager.focusState = 1;
               FocusCallback callback = manager.focusCallback;
               if (callback != null) {
                  // The callback is cast to PlaybackFocusHandler, so any other FocusCallback
                  // throws ClassCastException.
                  FocusInfo info = new FocusInfo(null, manager.currentFocusType, 1, manager.duckVolume);
                  ((PlaybackFocusHandler)callback).onFocusChange(info);
               }
            }
         } else {
            manager.focusState = -1;
            // abandonFocus sets the focus type to 0 unless it was 0 already, so the report carries
            // type 0.
            manager.abandonFocus();
            FocusCallback callback = manager.focusCallback;
            if (callback != null) {
               FocusInfo info = new FocusInfo(null, manager.currentFocusType, manager.focusState, manager.duckVolume);
               ((PlaybackFocusHandler)callback).onFocusChange(info);
            }
         }
      } else {
         if (focusChange == -2) {
            // -2 sets focus state 0 and type 2. -3 sets type 3, which lowers duckVolume to 0.2 and
            // leaves the focus state as it was.
            manager.focusState = 0;
            manager.setFocusState(2);
         } else {
            manager.setFocusState(3);
         }

         FocusCallback callback = manager.focusCallback;
         if (callback != null) {
            FocusInfo info = new FocusInfo(null, manager.currentFocusType, manager.focusState, manager.duckVolume);
            ((PlaybackFocusHandler)callback).onFocusChange(info);
         }
      }

   }
}
