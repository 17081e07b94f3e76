package app.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.selviro.lib.util.LogUtil;

import java.util.List;

/**
 * What the app does with permissions the user refused for good: the system no longer asks, so the
 * user is sent to the app's settings page to grant them there.
 */
public final class PermissionHelper {

    private PermissionHelper() {
    }

    public static void handleDeniedPermission(Context context, List denied) {
        if (denied == null || denied.isEmpty()) {
            return;
        }
        LogUtil.info("PermissionHelper", "denied " + denied);
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // Outside an activity the settings page needs a task of its own.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
