/*
 * Abstract checked exception for playback failures that keeps an integer error code and a
 * millisecond timestamp alongside the usual message and cause.
 */
package media2;

public abstract class PlaybackException extends Exception implements com.google.android.exoplayer2.Bundleable {

    public final int errorCode;

    public final long timestampMs;

    static {
        Integer.toString(0, Character.MAX_RADIX);
        Integer.toString(1, Character.MAX_RADIX);
        Integer.toString(2, Character.MAX_RADIX);
        Integer.toString(3, Character.MAX_RADIX);
        Integer.toString(4, Character.MAX_RADIX);
    }

    /**
     * The third argument becomes errorCode and the fourth timestampMs; neither can change
     * afterwards.
     */
    public PlaybackException(String str, Throwable th, int i, long j) {
        super(str, th);
        this.errorCode = i;
        this.timestampMs = j;
    }
}
