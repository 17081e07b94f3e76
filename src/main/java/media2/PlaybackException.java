package media2;

public abstract class PlaybackException extends Exception implements BundleConvertible {

    public final int errorCode;

    public final long timestampMs;

    static {
        mediautil.MediaUtil.keyFor(0);
        mediautil.MediaUtil.keyFor(1);
        mediautil.MediaUtil.keyFor(2);
        mediautil.MediaUtil.keyFor(3);
        mediautil.MediaUtil.keyFor(4);
    }

    public PlaybackException(String str, Throwable th, int i, long j) {
        super(str, th);
        this.errorCode = i;
        this.timestampMs = j;
    }
}
