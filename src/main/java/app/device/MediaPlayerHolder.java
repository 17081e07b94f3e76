package app.device;

/**
 * Holds the one shared MediaPlayManager.
 */
public abstract class MediaPlayerHolder {
    public static final MediaPlayManager instance = new MediaPlayManager();
}
