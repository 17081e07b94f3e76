package mapping;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.viewpager.widget.ViewPager;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import com.google.android.exoplayer2.metadata.dvbsi.AppInfoTableDecoder;
import java.util.Arrays;
import java.util.Collections;
import com.google.android.exoplayer2.metadata.MetadataDecoder;
import app.media.Defaults;
import okhttp3.Dns;
import com.google.android.exoplayer2.metadata.emsg.EventMessageDecoder;
import com.google.android.exoplayer2.metadata.icy.IcyDecoder;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import okhttp3.RequestBody;
import retrofit2.Converter;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.metadata.MetadataDecoderFactory;
import com.google.android.exoplayer2.metadata.scte35.SpliceInfoDecoder;
import app.util.StringUtils;

/**
 * Holds no state. All four instances behave the same, and the constructors store none of their
 * arguments.
 */
public final class MediaHelper implements Converter, Defaults, Dns, MetadataDecoderFactory {
    public static final MediaHelper INSTANCE_ONE = new MediaHelper();
    public static final MediaHelper INSTANCE_TWO = new MediaHelper();
    public static final MediaHelper INSTANCE_THREE = new MediaHelper();
    public static final MediaHelper INSTANCE_FOUR = new MediaHelper();

    public MediaHelper() {
    }

    /**
     * Only checks that newConfig is non-null; enabled and kind change nothing else.
     */
    public MediaHelper(boolean enabled, Configuration newConfig, int kind) {
        if (kind != 1) {
            StringUtils.checkParameter(newConfig, "newConfig");
            return;
        }
        StringUtils.checkParameter(newConfig, "newConfig");
    }

    public MediaHelper(String key, Bundle bundle, ResultReceiver receiver) {
    }

    public MediaHelper(ViewPager pager) {
    }

    // The codeN getters (a shrunk library interface) stand in MediaHelperLibraryCopy.

    /**
     * Handles the same five MIME types that supportsFormat accepts. Both lists must be changed
     * together.
     */
    public MetadataDecoder createDecoder(Format format) {
        String str = format.sampleMimeType;
        if (str != null) {
            switch (str) {
                case "application/id3":
                    return new Id3Decoder(null);
                case "application/x-emsg":
                    return new EventMessageDecoder();
                case "application/x-scte35":
                    return new SpliceInfoDecoder();
                case "application/x-icy":
                    return new IcyDecoder();
                case "application/vnd.dvb.ait":
                    return new AppInfoTableDecoder();
                default:
                    break;
            }
        }
        // A null or unknown MIME type reaches this point.
        throw new IllegalArgumentException(android.support.v4.media.c_2.j("Attempted to create decoder for unsupported MIME type: ",
                str));
    }

    // code25, code37, parse (Lottie's IntegerParser), code0, code34, code1: in MediaHelperLibraryCopy.

    /**
     * An empty address array yields an empty list. One address yields a single-item list,
     * and more yield a new ArrayList.
     */
    public List lookup(String hostName) {
        InetAddress[] allByName;
        try {
            StringUtils.checkParameter(hostName, "hostname");
            try {
                allByName = InetAddress.getAllByName(hostName);
                StringUtils.checkNotNullExpressionValue(allByName, "getAllByName(hostname)");
                int length = allByName.length;
                if (length == 0) {
                    return Collections.emptyList();
                }
                if (length != 1) {
                    return new ArrayList(Arrays.asList(allByName));
                }
                return StringUtils.listOf(allByName[0]);
            } catch (NullPointerException e) {
                UnknownHostException unknownHostException = new UnknownHostException("Broken system behaviour for dns lookup of " + hostName);
                unknownHostException.initCause(e);
                throw unknownHostException;
            }
        } catch (Throwable th) {
            // Rethrows the checked UnknownHostException unchanged without declaring it.
            throw sneakyThrow(th);
        }
    }

    // code19, code16: in MediaHelperLibraryCopy.

    /**
     * This is true exactly when createDecoder would return a decoder. A null type gives false.
     */
    public boolean supportsFormat(Format format) {
        String str = format.sampleMimeType;
        return "application/id3".equals(str) || "application/x-emsg".equals(str) || "application/x-scte35".equals(str) || "application/x-icy".equals(str) || "application/vnd.dvb.ait".equals(str);
    }

    // applyCardPadding (CardView's internal padding update) stands in MediaHelperLibraryCopy.

    // code36 to code11: in MediaHelperLibraryCopy.

    @Override
    public Object convert(Object obj) {
        // An object that is not a RequestBody throws ClassCastException. A null passes through.
        return (RequestBody) obj;
    }

    // code20, code3: in MediaHelperLibraryCopy.

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, and the erased cast never fails, so
        // any throwable escapes unchanged.
        throw (T) thrown;
    }
}
