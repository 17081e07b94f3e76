package ui.listener;

import java.util.ArrayList;

/**
 * 权限回调接口
 */
public interface PermissionCallback
{
    /**
     * Receives true only when the requested permission was granted; false means it was refused.
     */
    void onPermissionResult(boolean granted);

    /**
     * The permissions still refused after a request; never is true when the system will not ask
     * again, so only the settings page can grant them. By default this reports a refusal.
     */
    default void onDenied(ArrayList permissions, boolean never) {
        onPermissionResult(false);
    }
}
