package permission;

/**
 * One uses-permission entry of the app's manifest.
 */
public final class PermissionManifestInfo {
    /** usesPermissionFlags="neverForLocation", the same bit as PackageInfo.REQUESTED_PERMISSION_NEVER_FOR_LOCATION. */
    public static final int FLAG_NEVER_FOR_LOCATION = 0x00010000;

    public final String permission;
    /** Integer.MAX_VALUE when the entry declares no android:maxSdkVersion. */
    public final int maxSdkVersion;
    public final int flags;

    public PermissionManifestInfo(String permission, int maxSdkVersion, int flags) {
        this.permission = permission;
        this.maxSdkVersion = maxSdkVersion;
        this.flags = flags;
    }
}
