package permission;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import ui.listener.PermissionCallback;

/**
 * Sits between a finished permission request and its callback. An interceptor may override a hook
 * to show its own explanation first; the default hooks pass the result straight on, so the
 * callback hears once: granted when nothing is missing, otherwise the refused permissions.
 */
public interface PermissionInterceptor {

    default void grantedPermissionRequest(Activity activity, List<String> allPermissions, List<String> grantedPermissions,
                                          boolean allGranted, PermissionCallback callback) {
        if (callback != null && allGranted) {
            callback.onPermissionResult(true);
        }
    }

    default void deniedPermissionRequest(Activity activity, List<String> allPermissions, List<String> deniedPermissions,
                                         boolean never, PermissionCallback callback) {
        if (callback != null) {
            callback.onDenied(new ArrayList<>(deniedPermissions), never);
        }
    }
}
