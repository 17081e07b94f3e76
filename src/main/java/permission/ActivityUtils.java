/*
 * Names the permission strings and gives the API level that introduced each one as a runtime
 * permission. PermissionChecker compares that level with the device's SDK_INT. It checks the
 * permission directly when the device is new enough; otherwise the permission it replaced answers.
 */
package permission;

import android.os.Build;

/**
 * The permissions an app may ask for at runtime: the dangerous ones and the special ones that
 * PermissionChecker can answer. ComponentHolder.requestPermissions reads every String constant
 * declared here (by reflection) as the allowed set, so this class declares no other String field.
 */
public final class ActivityUtils {

    /**
     * Special permissions, granted in a settings page rather than through the runtime dialog.
     * PermissionChecker's switch and isSpecial handle the first five of these.
     */
    public static final String NOTIFICATION_SERVICE = "android.permission.NOTIFICATION_SERVICE";
    public static final String BIND_NOTIFICATION_LISTENER_SERVICE = "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE";
    public static final String BIND_VPN_SERVICE = "android.permission.BIND_VPN_SERVICE";
    public static final String PICTURE_IN_PICTURE = "android.permission.PICTURE_IN_PICTURE";
    public static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";
    /**
     * This constant sits under a different prefix and is not one of the special cases in
     * PermissionChecker. findAndroidVersion gives it 23, so it goes through checkSelfPermission
     * like a plain runtime permission.
     */
    public static final String GET_INSTALLED_APPS = "com.android.permission.GET_INSTALLED_APPS";

    /**
     * Runtime permissions. Any of them not named in findAndroidVersion counts as introduced in 23
     * (M).
     */
    public static final String READ_CALENDAR = "android.permission.READ_CALENDAR";
    public static final String WRITE_CALENDAR = "android.permission.WRITE_CALENDAR";
    public static final String CAMERA = "android.permission.CAMERA";
    public static final String READ_CONTACTS = "android.permission.READ_CONTACTS";
    public static final String WRITE_CONTACTS = "android.permission.WRITE_CONTACTS";
    public static final String GET_ACCOUNTS = "android.permission.GET_ACCOUNTS";
    public static final String ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
    public static final String ACCESS_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION";
    public static final String ACCESS_BACKGROUND_LOCATION = "android.permission.ACCESS_BACKGROUND_LOCATION";
    public static final String ACCESS_MEDIA_LOCATION = "android.permission.ACCESS_MEDIA_LOCATION";
    public static final String RECORD_AUDIO = "android.permission.RECORD_AUDIO";
    public static final String READ_PHONE_STATE = "android.permission.READ_PHONE_STATE";
    public static final String READ_PHONE_NUMBERS = "android.permission.READ_PHONE_NUMBERS";
    public static final String CALL_PHONE = "android.permission.CALL_PHONE";
    public static final String ANSWER_PHONE_CALLS = "android.permission.ANSWER_PHONE_CALLS";
    public static final String READ_CALL_LOG = "android.permission.READ_CALL_LOG";
    public static final String WRITE_CALL_LOG = "android.permission.WRITE_CALL_LOG";
    public static final String ADD_VOICEMAIL = "com.android.voicemail.permission.ADD_VOICEMAIL";
    public static final String USE_SIP = "android.permission.USE_SIP";
    public static final String ACCEPT_HANDOVER = "android.permission.ACCEPT_HANDOVER";
    public static final String BODY_SENSORS = "android.permission.BODY_SENSORS";
    public static final String BODY_SENSORS_BACKGROUND = "android.permission.BODY_SENSORS_BACKGROUND";
    public static final String ACTIVITY_RECOGNITION = "android.permission.ACTIVITY_RECOGNITION";
    public static final String SEND_SMS = "android.permission.SEND_SMS";
    public static final String RECEIVE_SMS = "android.permission.RECEIVE_SMS";
    public static final String READ_SMS = "android.permission.READ_SMS";
    public static final String RECEIVE_WAP_PUSH = "android.permission.RECEIVE_WAP_PUSH";
    public static final String RECEIVE_MMS = "android.permission.RECEIVE_MMS";
    /**
     * The two storage permissions also answer for others on older systems: the
     * MANAGE_EXTERNAL_STORAGE check below 30 needs both, and the media permissions below 33 need
     * READ_EXTERNAL_STORAGE.
     */
    public static final String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    public static final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    public static final String BLUETOOTH_SCAN = "android.permission.BLUETOOTH_SCAN";
    public static final String BLUETOOTH_CONNECT = "android.permission.BLUETOOTH_CONNECT";
    public static final String BLUETOOTH_ADVERTISE = "android.permission.BLUETOOTH_ADVERTISE";
    public static final String UWB_RANGING = "android.permission.UWB_RANGING";
    public static final String POST_NOTIFICATIONS = "android.permission.POST_NOTIFICATIONS";
    public static final String NEARBY_WIFI_DEVICES = "android.permission.NEARBY_WIFI_DEVICES";
    public static final String READ_MEDIA_IMAGES = "android.permission.READ_MEDIA_IMAGES";
    public static final String READ_MEDIA_VIDEO = "android.permission.READ_MEDIA_VIDEO";
    public static final String READ_MEDIA_AUDIO = "android.permission.READ_MEDIA_AUDIO";
    public static final String READ_MEDIA_VISUAL_USER_SELECTED = "android.permission.READ_MEDIA_VISUAL_USER_SELECTED";

    /**
     * Private constructor, because the class has only static members.
     */
    private ActivityUtils() {
    }

    /**
     * The Android version (API level) that introduced permission as a runtime permission; 23 for
     * those that date from the start of runtime permissions.
     */
    public static int findAndroidVersion(String permission) {
        // The switch matches exact strings with equals, so any unlisted value, including an
        // unknown permission, falls to default. A null permission throws NullPointerException
        // here.
        switch (permission) {
            case PICTURE_IN_PICTURE:
            case READ_PHONE_NUMBERS:
            case ANSWER_PHONE_CALLS:
                // 26. Example: READ_PHONE_NUMBERS on API 25 gives 26 > 25, so PermissionChecker
                // answers it with READ_PHONE_STATE.
                return Build.VERSION_CODES.O;
            case ACCEPT_HANDOVER:
                // 28.
                return Build.VERSION_CODES.P;
            case ACCESS_BACKGROUND_LOCATION:
            case ACCESS_MEDIA_LOCATION:
            case ACTIVITY_RECOGNITION:
                // 29. ACCESS_BACKGROUND_LOCATION below this level is answered by
                // ACCESS_FINE_LOCATION.
                return Build.VERSION_CODES.Q;
            case MANAGE_EXTERNAL_STORAGE:
                // 30. Below this level, MANAGE_EXTERNAL_STORAGE needs both storage permissions.
                return Build.VERSION_CODES.R;
            case BLUETOOTH_SCAN:
            case BLUETOOTH_CONNECT:
            case BLUETOOTH_ADVERTISE:
            case UWB_RANGING:
                // 31. BLUETOOTH_SCAN on API 30 gives 31 > 30, so fine location decides it.
                return Build.VERSION_CODES.S;
            case POST_NOTIFICATIONS:
            case NEARBY_WIFI_DEVICES:
            case BODY_SENSORS_BACKGROUND:
            case READ_MEDIA_IMAGES:
            case READ_MEDIA_VIDEO:
            case READ_MEDIA_AUDIO:
                // 33. Example: READ_MEDIA_AUDIO on API 32 is answered by READ_EXTERNAL_STORAGE.
                return Build.VERSION_CODES.TIRAMISU;
            case READ_MEDIA_VISUAL_USER_SELECTED:
                // 34. On API 33 this permission is answered by the images or video permission,
                // which that system does know.
                return Build.VERSION_CODES.UPSIDE_DOWN_CAKE;
            default:
                // 23. On a device at 23 or later, SDK_INT is never below this, so these
                // permissions are always checked directly. Below 23, each one takes the fallback
                // path, where most are counted as granted.
                return Build.VERSION_CODES.M;
        }
    }
}
