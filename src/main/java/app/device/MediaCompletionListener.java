/*
 * Dispatches on kind to three completion behaviours. Kind 0 stops and releases a
 * MediaPlayManager's ring player and gives up its audio focus. Kind 1 stops and releases the
 * finished player that was given as target. Any other kind clears the play/pause button of a
 * record summary screen and sets its progress to 100.
 */
package app.device;

import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.selviro.ai.ui.RecordSummaryActivity;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.lib.util.LogUtil;

import java.util.Iterator;

import app.ai.view.ComponentHolder;
import databinding.ActivityBinding3;
import app.listeners.CallbackDispatcher;
import app.audio.FeatureLog;

public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int kind;
    public final Object target;

    public MediaCompletionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                MediaPlayManager mediaPlayManager = (MediaPlayManager) target;
                mediaPlayManager.getClass();
                LogUtil.info("MediaPlayManager", "stop ringing");

                // Exceptions raised during kind 0 cleanup are caught and printed rather than
                // passed back to the MediaPlayer callback.
                try {
                    MediaPlayer player = mediaPlayManager.player;
                    if (player != null) {
                        if (player.isPlaying()) {
                            mediaPlayManager.player.stop();
                        }

                        mediaPlayManager.player.release();
                        // Cleared after release so later checks on the manager see no active
                        // player.
                        mediaPlayManager.player = null;
                    }

                    AudioManager audioManager = mediaPlayManager.audioManager;
                    if (audioManager != null) {
                        AudioFocusRequest focusRequest = mediaPlayManager.focusRequest;
                        if (focusRequest != null) {
                            // Focus is abandoned only when both the audio manager and the stored
                            // focus request exist.
                            audioManager.abandonAudioFocusRequest(focusRequest);
                        }
                    }

                    Iterator iterator = mediaPlayManager.listeners.iterator();
                    if (iterator.hasNext()) {
                        android.support.v4.media.c_2.u(iterator.next());
                        throw null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                // Here the target is the player that finished, so it is released right after
                // stopping.
                MediaPlayer targetPlayer = (MediaPlayer) target;
                targetPlayer.stop();
                targetPlayer.release();
                break;
            default:
                ComponentHolder holder = (ComponentHolder) target;
                CallbackDispatcher controller = (CallbackDispatcher) holder.context;
                // When the holder's context is null, completion changes nothing on screen.
                if (controller != null) {
                    BaseActivity summaryActivity = (RecordSummaryActivity) controller.target;
                    int indexAll = RecordSummaryActivity.DEFAULT_TAB;
                    FeatureLog.logDebug(summaryActivity.tag, "onCompletion");
                    ((ActivityBinding3) summaryActivity.binding).ivPlayOrPause.setSelected(false);
                    ((CallbackDispatcher) holder.context).updateProgress(100);
                }
                break;
        }

    }
}
