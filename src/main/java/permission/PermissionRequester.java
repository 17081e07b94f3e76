package permission;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.permission.PermissionRequest;
import ui.listener.PermissionCallback;

/**
 * Shows the system permission dialog for the runtime permissions among those asked for, then
 * sorts every permission into granted and refused and hands both lists to the interceptor, which
 * passes them on to the callback.
 */
public final class PermissionRequester {

    private PermissionRequester() {
    }

    public static void request(Activity activity, List<String> permissions, PermissionInterceptor interceptor,
                               PermissionCallback callback) {
        if (!(activity instanceof FragmentActivity)) {
            throw new IllegalArgumentException("Permissions can only be requested from a FragmentActivity");
        }
        // Special permissions and those newer than this system have no dialog; they are only
        // checked once the dialog is answered.
        List<String> runtimePermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (!PermissionChecker.isSpecial(permission)
                    && android.os.Build.VERSION.SDK_INT >= ActivityUtils.findAndroidVersion(permission)) {
                runtimePermissions.add(permission);
            }
        }
        new PermissionRequest((FragmentActivity) activity, null, runtimePermissions, Collections.emptySet()).request(result -> {
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (String permission : permissions) {
                if (PermissionChecker.isGranted(activity, permission)) {
                    granted.add(permission);
                } else {
                    denied.add(permission);
                }
            }
            if (!granted.isEmpty()) {
                interceptor.grantedPermissionRequest(activity, permissions, granted, denied.isEmpty(), callback);
            }
            if (!denied.isEmpty()) {
                interceptor.deniedPermissionRequest(activity, permissions, denied, PermissionChecker.isDoNotAskAgain(activity, denied), callback);
            }
        });
    }
}
