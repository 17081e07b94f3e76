/*
 * Answers whether permissions are granted. The special permissions are answered by their own
 * system checks. A permission newer than the device is answered by the one it replaced, or counted
 * as granted. Every other permission is answered by checkSelfPermission. isDoNotAskAgain uses the
 * same version levels from ActivityUtils to tell whether a refused permission can still be asked
 * for through the dialog.
 */
package permission;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.VpnService;
import android.os.Build;
import android.os.Environment;
import android.os.Process;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import java.util.List;

/**
 * Whether permissions are granted, including the special ones that have no runtime dialog and
 * the newer ones on systems that predate them (answered by the permission they replaced).
 */
public final class PermissionChecker {

    private PermissionChecker() {
    }

    /**
     * Every permission must be granted, and the loop stops at the first one that is not. An empty
     * list gives true.
     */
    public static boolean isGranted(Context context, List<String> permissions) {
        for (String permission : permissions) {
            if (!isGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isGranted(Context context, String permission) {
        // The special permissions are answered before the version check, because they have no
        // runtime grant for checkSelfPermission to report.
        switch (permission) {
            case ActivityUtils.NOTIFICATION_SERVICE:
                return NotificationManagerCompat.from(context).areNotificationsEnabled();
            case ActivityUtils.BIND_NOTIFICATION_LISTENER_SERVICE:
                // Granted only when this app's package is among the enabled notification listener
                // packages.
                return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
            case ActivityUtils.BIND_VPN_SERVICE:
                // prepare returns null once the user has consented to this app as the VPN;
                // otherwise it returns an Intent to ask, which counts as not granted.
                return VpnService.prepare(context) == null;
            case ActivityUtils.PICTURE_IN_PICTURE:
                // Before 26 there is no picture-in-picture app op to check, so it counts as
                // granted.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    return true;
                }
                AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                // Only MODE_ALLOWED counts, so an ignored, errored or default mode means not
                // granted. checkOpNoThrow returns a mode instead of throwing.
                return appOps.checkOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE, Process.myUid(), context.getPackageName())
                        == AppOpsManager.MODE_ALLOWED;
            case ActivityUtils.MANAGE_EXTERNAL_STORAGE:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    return Environment.isExternalStorageManager();
                }
                // Below 30, both storage permissions stand in for all-files access.
                return isGranted(context, ActivityUtils.READ_EXTERNAL_STORAGE) && isGranted(context, ActivityUtils.WRITE_EXTERNAL_STORAGE);
            default:
                break;
        }
        // Example: NEARBY_WIFI_DEVICES on API 31 gives 31 < 33, so the answer comes from
        // ACCESS_FINE_LOCATION.
        if (Build.VERSION.SDK_INT < ActivityUtils.findAndroidVersion(permission)) {
            return isGrantedBeforeIntroduced(context, permission);
        }
        // Reached when the device is at least as new as the permission.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * On a system older than the permission, the permission it replaced decides; one that needs
     * no runtime grant there counts as granted.
     */
    private static boolean isGrantedBeforeIntroduced(Context context, String permission) {
        // Each fallback names a permission from an earlier level, so the recursion through
        // isGranted ends. Example: READ_MEDIA_VISUAL_USER_SELECTED on 32 goes to
        // READ_MEDIA_IMAGES, then to READ_EXTERNAL_STORAGE.
        switch (permission) {
            case ActivityUtils.BLUETOOTH_SCAN:
            case ActivityUtils.NEARBY_WIFI_DEVICES:
            case ActivityUtils.ACCESS_BACKGROUND_LOCATION:
                return isGranted(context, ActivityUtils.ACCESS_FINE_LOCATION);
            case ActivityUtils.READ_MEDIA_VISUAL_USER_SELECTED:
                return isGranted(context, ActivityUtils.READ_MEDIA_IMAGES) || isGranted(context, ActivityUtils.READ_MEDIA_VIDEO);
            case ActivityUtils.READ_MEDIA_IMAGES:
            case ActivityUtils.READ_MEDIA_VIDEO:
            case ActivityUtils.READ_MEDIA_AUDIO:
            case ActivityUtils.ACCESS_MEDIA_LOCATION:
                return isGranted(context, ActivityUtils.READ_EXTERNAL_STORAGE);
            case ActivityUtils.POST_NOTIFICATIONS:
                // Before 33 there is no runtime grant, so the notifications switch in settings
                // decides.
                return NotificationManagerCompat.from(context).areNotificationsEnabled();
            case ActivityUtils.BODY_SENSORS_BACKGROUND:
            case ActivityUtils.ACTIVITY_RECOGNITION:
                return isGranted(context, ActivityUtils.BODY_SENSORS);
            case ActivityUtils.READ_PHONE_NUMBERS:
                return isGranted(context, ActivityUtils.READ_PHONE_STATE);
            default:
                // Any other permission has no runtime grant on this older system, so it counts as
                // granted.
                return true;
        }
    }

    /**
     * Whether the system will no longer show its dialog for one of the refused permissions: it
     * offers no rationale after a refusal, or the permission is a special one granted only in
     * settings.
     */
    public static boolean isDoNotAskAgain(Activity activity, List<String> deniedPermissions) {
        // One permission that can no longer be asked for is enough, and the loop returns at the
        // first.
        for (String permission : deniedPermissions) {
            if (isSpecial(permission)) {
                return true;
            }
            // A permission newer than the device is skipped here. On these refused permissions, a
            // false rationale means the system will not show its dialog again.
            if (Build.VERSION.SDK_INT >= ActivityUtils.findAndroidVersion(permission)
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Permissions that are granted in a settings page rather than through the runtime dialog.
     */
    public static boolean isSpecial(String permission) {
        // These are the same five permissions that isGranted answers in its first switch.
        return ActivityUtils.NOTIFICATION_SERVICE.equals(permission)
                || ActivityUtils.BIND_NOTIFICATION_LISTENER_SERVICE.equals(permission)
                || ActivityUtils.BIND_VPN_SERVICE.equals(permission)
                || ActivityUtils.PICTURE_IN_PICTURE.equals(permission)
                || ActivityUtils.MANAGE_EXTERNAL_STORAGE.equals(permission);
    }
}
