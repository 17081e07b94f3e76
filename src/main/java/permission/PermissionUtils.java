package permission;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import androidx.appcompat.widget.u_2;

import manifest.ApplicationManifestInfo;

/**
 * Helpers of the permission requests: permission lists, the activity behind a context and the
 * app's settings page.
 */
public final class PermissionUtils {

    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private PermissionUtils() {
    }

    public static ArrayList<String> asArrayList(String... permissions) {
        return new ArrayList<>(Arrays.asList(permissions));
    }

    /**
     * The activity context stands for, unwrapping context wrappers; null when there is none.
     */
    public static Activity findActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == context) {
                return null;
            }
            context = base;
        }
        return null;
    }

    /**
     * The settings page where the user can grant permissions: this app's details page.
     */
    public static Intent getSettingsIntent(Context context, List<String> permissions) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        return intent;
    }

    public static boolean equalsPermission(String permission, String other) {
        return permission != null && permission.equalsIgnoreCase(other);
    }

    public static boolean containsPermission(Collection<String> permissions, String permission) {
        for (String item : permissions) {
            if (equalsPermission(item, permission)) {
                return true;
            }
        }
        return false;
    }

    /** ActivityInfo's flag for android:supportsPictureInPicture="true" (FLAG_SUPPORTS_PICTURE_IN_PICTURE). */
    private static final int FLAG_SUPPORTS_PICTURE_IN_PICTURE = 0x400000;

    /**
     * What the permission checks need from the app's manifest, as the package manager reports
     * it: d the uses-permission entries (PermissionManifestInfo), e the application
     * (ApplicationManifestInfo), f the activities (ActivityManifestInfo) and g the services
     * (ServiceManifestInfo). The package manager does not report android:maxSdkVersion, so every
     * entry counts as declared without one. Null when the package cannot be read.
     */
    public static u_2 getManifestInfo(Context context) {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_PERMISSIONS | PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        List<PermissionManifestInfo> permissions = new ArrayList<>();
        if (packageInfo.requestedPermissions != null) {
            for (int i = 0; i < packageInfo.requestedPermissions.length; i++) {
                int flags = packageInfo.requestedPermissionsFlags == null ? 0 : packageInfo.requestedPermissionsFlags[i];
                permissions.add(new PermissionManifestInfo(packageInfo.requestedPermissions[i], Integer.MAX_VALUE, flags));
            }
        }
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        boolean legacyStorage = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q
                && applicationInfo.hasRequestedLegacyExternalStorage();
        ApplicationManifestInfo application = new ApplicationManifestInfo(applicationInfo.className, legacyStorage);
        List<ActivityManifestInfo> activities = new ArrayList<>();
        if (packageInfo.activities != null) {
            for (ActivityInfo activityInfo : packageInfo.activities) {
                activities.add(new ActivityManifestInfo(activityInfo.name, (activityInfo.flags & FLAG_SUPPORTS_PICTURE_IN_PICTURE) != 0));
            }
        }
        List<ServiceManifestInfo> services = new ArrayList<>();
        if (packageInfo.services != null) {
            for (ServiceInfo serviceInfo : packageInfo.services) {
                services.add(new ServiceManifestInfo(serviceInfo.name, serviceInfo.permission));
            }
        }
        // Kind 0: the manifest role of u_2, which has no root view.
        return new u_2(null, null, permissions, application, activities, services, 0);
    }
}
