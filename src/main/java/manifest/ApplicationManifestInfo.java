package manifest;

/**
 * The application entry of the app's manifest, as far as the permission checks read it.
 */
public final class ApplicationManifestInfo {
    public final String name;
    /** android:requestLegacyExternalStorage="true". */
    public final boolean requestLegacyExternalStorage;

    public ApplicationManifestInfo(String name, boolean requestLegacyExternalStorage) {
        this.name = name;
        this.requestLegacyExternalStorage = requestLegacyExternalStorage;
    }
}
