package ai;

import app.chat.CallMuteObserver;
import app.chat.CallStateObserver;

/**
 * Playback controls. Start and end share one observer type, and errors use another.
 */
public interface AudioController {
    void cancel();

    void pause();

    void release();

    void resume();

    void setOnEnd(CallStateObserver callStateObserver);

    void setOnError(CallMuteObserver callMuteObserver);

    void setOnStart(CallStateObserver callStateObserver);

    void start();

    void stop();

    /** Mute changes reach the observer as a Boolean: true while the microphone is muted. */
    void observeMute(CallMuteObserver observer);

    /** In both call models start() mutes the recording and stop() lifts the mute. */
    default void mute() {
        start();
    }

    default void unmute() {
        stop();
    }
}
