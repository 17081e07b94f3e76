package bluetooth;

import java.util.HashSet;

/**
 * Whether the app may offer to connect earbuds it sees advertising nearby, and the devices that
 * are being offered.
 */
public final class PopupManager {
    /** Addresses of the devices an offer is showing for. */
    public static final HashSet<String> deviceSet = new HashSet<>();

    /** The connect offer is on unless the user turns it off. */
    public boolean popupEnabled = true;
}
