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
}
