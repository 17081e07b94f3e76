/*
 * Describes DRM settings in final fields taken from a DrmConfigurationBuilder. The constructor
 * validates the builder, takes its values and copies the key-set id. equals and hashCode use the
 * same eight fields, so equal objects hash alike. The field-name constants come from
 * MediaUtil.keyFor with indices 0 through 7, and BUNDLER is one shared CallbackFunction.
 */
package media2;

import android.net.Uri;

import java.util.Arrays;
import java.util.UUID;

import app.util.StringUtils;

public final class DrmConfiguration implements BundleConvertible {

    public static final String FIELD_UUID = mediautil.MediaUtil.keyFor(0);
    public static final String FIELD_LICENSE_URI = mediautil.MediaUtil.keyFor(1);
    public static final String FIELD_FORCED_SESSION = mediautil.MediaUtil.keyFor(2);
    public static final String FIELD_MULTI_SESSION = mediautil.MediaUtil.keyFor(3);
    public static final String FIELD_KEY_HEADERS = mediautil.MediaUtil.keyFor(4);
    public static final String FIELD_KEY_DATA = mediautil.MediaUtil.keyFor(5);
    public static final String FIELD_PLAY_CLEAR = mediautil.MediaUtil.keyFor(6);
    public static final String FIELD_SESSION_FOR_CLEAR = mediautil.MediaUtil.keyFor(7);

    public static final app.tasks.CallbackFunction BUNDLER = new app.tasks.CallbackFunction(22);


    public final UUID uuid;

    public final Uri licenseUri;

    public final collect.FixedMap licenseRequestHeaders;

    public final boolean multiSession;

    public final boolean forceDefaultLicenseUri;

    public final boolean playClearContent;

    public final collect.FixedList keyLoaderFactory;

    public final byte[] keySetId;

    public DrmConfiguration(DrmConfigurationBuilder builder) {
        // forcing the default license URI requires a license URI
        StringUtils.checkArgument(!builder.forceDefaultLicenseUri || builder.licenseUri != null);
        UUID uuid = builder.uuid;
        // Dereferencing uuid makes construction throw NullPointerException when the builder has no
        // UUID, so uuid is never null afterwards.
        uuid.getClass();
        this.uuid = uuid;
        this.licenseUri = builder.licenseUri;
        this.licenseRequestHeaders = builder.licenseRequestHeaders;
        this.multiSession = builder.multiSession;
        this.forceDefaultLicenseUri = builder.forceDefaultLicenseUri;
        this.playClearContent = builder.playClearContent;
        this.keyLoaderFactory = builder.keyLoaderFactory;
        byte[] bArr = builder.keySetId;
        // The key-set id is copied, so later writes to the builder's array do not reach this
        // object; a null id stays null.
        this.keySetId = bArr != null ? Arrays.copyOf(bArr, bArr.length) : null;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof DrmConfiguration)) {
            return false;
        }

        DrmConfiguration other = (DrmConfiguration) o;
        // keySetId is compared by content with Arrays.equals, so two configurations built from
        // different arrays holding the same bytes are equal.
        return uuid.equals(other.uuid)
                && mediautil.MediaUtil.areEqual(licenseUri, other.licenseUri)
                && mediautil.MediaUtil.areEqual(licenseRequestHeaders, other.licenseRequestHeaders)
                && multiSession == other.multiSession
                && forceDefaultLicenseUri == other.forceDefaultLicenseUri
                && playClearContent == other.playClearContent
                && keyLoaderFactory.equals(other.keyLoaderFactory)
                && Arrays.equals(keySetId, other.keySetId);
    }

    @Override
    public final int hashCode() {
        // Each field's hash is added after the running total is multiplied by 31, with booleans
        // counting as 1 or 0. For example, a uuid hash of 5 and a null licenseUri give 5 * 31 + 0
        // = 155 before the headers are added.
        int result = uuid.hashCode();
        result = 31 * result + (licenseUri != null ? licenseUri.hashCode() : 0);
        // licenseRequestHeaders and keyLoaderFactory are dereferenced directly, so hashing throws
        // NullPointerException if the builder left either one null; here only licenseUri and
        // keySetId may be null.
        result = 31 * result + licenseRequestHeaders.hashCode();
        result = 31 * result + (multiSession ? 1 : 0);
        result = 31 * result + (forceDefaultLicenseUri ? 1 : 0);
        result = 31 * result + (playClearContent ? 1 : 0);
        result = 31 * result + keyLoaderFactory.hashCode();
        result = 31 * result + Arrays.hashCode(keySetId);
        return result;
    }
}
