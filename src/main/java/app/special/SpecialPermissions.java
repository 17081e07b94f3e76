package app.special;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Permissions that the normal runtime request dialog does not grant on every Android version: the
 * user turns them on in a settings screen, or they depend on the API level.
 */
public final class SpecialPermissions {
    public static final Set<String> all = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "android.permission.MANAGE_EXTERNAL_STORAGE",
            "android.permission.REQUEST_INSTALL_PACKAGES",
            "android.permission.SYSTEM_ALERT_WINDOW",
            "android.permission.WRITE_SETTINGS",
            "android.permission.ACCESS_BACKGROUND_LOCATION",
            "android.permission.POST_NOTIFICATIONS")));

    private SpecialPermissions() {
    }
}
