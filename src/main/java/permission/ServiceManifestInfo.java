package permission;

/**
 * One service entry of the app's manifest: its class name and its android:permission attribute.
 */
public final class ServiceManifestInfo {
    public final String name;
    public final String permission;

    public ServiceManifestInfo(String name, String permission) {
        this.name = name;
        this.permission = permission;
    }
}
