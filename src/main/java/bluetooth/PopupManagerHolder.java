package bluetooth;

/**
 * Holds the one shared PopupManager.
 */
public abstract class PopupManagerHolder {
    public static final PopupManager instance = new PopupManager();
}
