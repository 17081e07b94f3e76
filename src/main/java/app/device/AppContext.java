package app.device;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import app.interp.binding.ActionHandler;

import java.util.List;
import java.util.Locale;

import permission.PermissionManifestInfo;

/**
 * Holds the one shared DeviceManager, created when this class first loads, and the app-wide
 * helpers of the AI module: its language (kept as "language" and "area" in its preferences),
 * popups and the platform version.
 */
public abstract class AppContext {

    public static final DeviceManager instance = new DeviceManager();
    public static final DeviceManager INSTANCE = instance;
    public static final DeviceManager deviceManager = instance;
    public static final DeviceManager manager = instance;

    public static boolean isAtLeastQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /**
     * The AI module's chosen language, or the system's when it follows the system.
     */
    public static Locale getCurrentLocale() {
        String language = ActionHandler.getInstance().getStringPref("language", "");
        String area = ActionHandler.getInstance().getStringPref("area", "");
        if (TextUtils.isEmpty(language)) {
            return Resources.getSystem().getConfiguration().getLocales().get(0);
        }
        return new Locale(language, area);
    }

    /**
     * Saves the AI module's language (empty language and country follow the system) and applies
     * it to context's resources; open screens pick it up when recreated.
     */
    public static void setLocale(Context context, String language, String country) {
        ActionHandler.getInstance().putStringPref("language", language);
        ActionHandler.getInstance().putStringPref("area", country);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(getCurrentLocale());
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * Whether context shows Chinese.
     */
    public static boolean isChinese(Context context) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        return Locale.CHINESE.getLanguage().equals(locale.getLanguage());
    }

    /**
     * A popup showing content at its own size, closed by a touch outside it.
     */
    public static PopupWindow createPopupWindow(Context context, View content) {
        PopupWindow popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        return popupWindow;
    }

    /**
     * Throws when permission has no uses-permission entry in the manifest, or when its entry's
     * android:maxSdkVersion is below lowestMaxSdkVersion (Integer.MAX_VALUE: the entry may declare
     * no maxSdkVersion at all).
     */
    public static void checkManifestPermission(int lowestMaxSdkVersion, String permission, List<PermissionManifestInfo> permissionInfos) {
        PermissionManifestInfo found = null;
        for (PermissionManifestInfo info : permissionInfos) {
            if (TextUtils.equals(info.permission, permission)) {
                found = info;
                break;
            }
        }
        if (found == null) {
            throw new IllegalStateException("Please register <uses-permission android:name=\"" + permission + "\" /> in AndroidManifest.xml");
        }
        if (found.maxSdkVersion < lowestMaxSdkVersion) {
            String wanted = lowestMaxSdkVersion == Integer.MAX_VALUE ? "no android:maxSdkVersion" : "android:maxSdkVersion of at least " + lowestMaxSdkVersion;
            throw new IllegalArgumentException("<uses-permission android:name=\"" + permission + "\" android:maxSdkVersion=\""
                    + found.maxSdkVersion + "\" /> in AndroidManifest.xml must declare " + wanted);
        }
    }
}
