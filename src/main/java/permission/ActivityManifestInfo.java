package permission;

/**
 * One activity entry of the app's manifest: its class name and whether it declares
 * android:supportsPictureInPicture="true".
 */
public final class ActivityManifestInfo {
    public final String name;
    public final boolean attrValue;

    public ActivityManifestInfo(String name, boolean attrValue) {
        this.name = name;
        this.attrValue = attrValue;
    }
}
