/*
 * Immutable value passed to FocusCallback, holding a song, a focus state, a player command and a
 * volume. AudioFocusListener fills it with a null song, the manager's current focus type, its
 * focus state and its duck volume. Two instances are equal when all four fields match, and the
 * hash mixes the same fields with a multiplier of 31.
 */
package app.audio2;

import com.lzx.starrysky.SongInfo;

import app.util.StringUtils;

public final class FocusInfo {
   public final SongInfo songInfo;
   public final int audioFocusState;
   public final int playerCommand;
   public final float volume;

   public FocusInfo(SongInfo songInfo, int audioFocusState, int playerCommand, float volume) {
      this.songInfo = songInfo;
      this.audioFocusState = audioFocusState;
      this.playerCommand = playerCommand;
      this.volume = volume;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof FocusInfo) {
            FocusInfo info = (FocusInfo)other;
            // Float.compare makes NaN equal to NaN and keeps 0.0 and -0.0 apart, which matches
            // Float.hashCode.
            if (StringUtils.areEqual(this.songInfo, info.songInfo) && this.audioFocusState == info.audioFocusState && this.playerCommand == info.playerCommand && Float.compare(this.volume, info.volume) == 0) {
               return true;
            }

            return false;
         }

         return false;
      }

      return true;
   }

   @Override
   public final int hashCode() {
      SongInfo songInfo = this.songInfo;
      int songHash;
      if (songInfo != null) {
         songHash = songInfo.hashCode();
      } else {
         songHash = 0;
      }

      // Example: a null song, state 1, command 1 and volume 1.0 give ((0*31+1)*31+1)*31 = 992,
      // plus 1065353216 from Float.hashCode(1.0F), for 1065354208.
      return Float.hashCode(this.volume) + (Integer.hashCode(this.playerCommand) + (Integer.hashCode(this.audioFocusState) + songHash * 31) * 31) * 31;
   }

   @Override
   public final String toString() {
      return "FocusInfo(songInfo=" + this.songInfo + ", audioFocusState=" + this.audioFocusState + ", playerCommand=" + this.playerCommand + ", volume=" + this.volume + ")";
   }
}
