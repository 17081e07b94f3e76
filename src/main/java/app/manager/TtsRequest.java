package app.manager;

/**
 * One queued speech request: playNext hands its fields to playTts.
 */
public final class TtsRequest {
    public final int speed;
    public final String tag;
    public final String text;
    public final String language;

    public TtsRequest(int speed, String tag, String text, String language) {
        this.speed = speed;
        this.tag = tag;
        this.text = text;
        this.language = language;
    }
}
