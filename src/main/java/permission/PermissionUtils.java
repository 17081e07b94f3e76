package permission;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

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
}
