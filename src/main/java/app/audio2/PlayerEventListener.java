/*
 * Implements ExoPlayer's Player.EventListener and declares no members of its own.
 */
package app.audio2;

import com.google.android.exoplayer2.Player;

public final class PlayerEventListener implements Player.EventListener {
}
