package mapping;

import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import ait.AitDecoder;
import card.RoundRectBackground;
import card.ShadowMath;
import codes.CodeProvider;
import collections.ArrayWrapper;
import collections.NullObject;
import decoder.MetadataDecoder;
import app.media.Defaults;
import dns.HostResolver;
import emsg.EventMessageDecoder;
import icy.IcyDecoder;
import id3.Id3Decoder;
import json.JsonInput;
import json.JsonInputException;
import mapping.MappedValue;
import mapping.Mapper;
import media.TrackFormat;
import metadata.DecoderFactory;
import parser.JsonValues;
import parser.ScaledParser;
import scte35.SpliceInfoDecoder;
import table.CodeSource;
import app.util.StringUtils;

/**
 * Holds no state. All four instances behave the same, and the constructors store none of their
 * arguments.
 */
public final class MediaHelper implements ValueConverter, Defaults, HostResolver, Mapper, CodeProvider, ScaledParser, DecoderFactory, CodeSource {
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

    /**
     * Each codeN method returns the constant in its own name.
     */
    @Override
    public int code35() {
        return 35;
    }

    @Override
    public int code9() {
        return 9;
    }

    @Override
    public int code28() {
        return 28;
    }

    @Override
    public int code29() {
        return 29;
    }

    @Override
    public int code12() {
        return 12;
    }

    @Override
    public int code15() {
        return 15;
    }

    @Override
    public int code30() {
        return 30;
    }

    @Override
    public int code14() {
        return 14;
    }

    @Override
    public int code13() {
        return 13;
    }

    @Override
    public int code33() {
        return 33;
    }

    @Override
    public int code51() {
        return 51;
    }

    @Override
    public int code4() {
        return 4;
    }

    @Override
    public int code23() {
        return 23;
    }

    @Override
    public int code17() {
        return 17;
    }

    @Override
    public int code27() {
        return 27;
    }

    @Override
    public int code32() {
        return 32;
    }

    @Override
    public int code8() {
        return 8;
    }

    @Override
    public int code52() {
        return 52;
    }

    @Override
    public int code6() {
        return 6;
    }

    @Override
    public int code21() {
        return 21;
    }

    @Override
    public int code5() {
        return 5;
    }

    @Override
    public int code10() {
        return 10;
    }

    /**
     * Handles the same five MIME types that isMetadataMime accepts. Both lists must be changed
     * together.
     */
    public MetadataDecoder createDecoder(TrackFormat format) {
        String str = format.mimeType;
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
                    return new AitDecoder();
                default:
                    break;
            }
        }
        // A null or unknown MIME type reaches this point.
        throw new IllegalArgumentException(android.support.v4.media.c_2.j("Attempted to create decoder for unsupported MIME type: ",
                str));
    }

    @Override
    public int code25() {
        return 25;
    }

    @Override
    public int code37() {
        return 37;
    }

    @Override
    public Object parse(JsonInput input, float scale) throws JsonInputException {
        // Scales, then rounds half up to an int. For example, 1.3 with scale 2 gives 3, and -0.25
        // with scale 2 gives 0.
        return Integer.valueOf(Math.round(JsonValues.readNumber(input) * scale));
    }

    @Override
    public int code0() {
        return 0;
    }

    @Override
    public int code34() {
        return 34;
    }

    @Override
    public int code1() {
        return 1;
    }

    /**
     * An empty address array yields NullObject.INSTANCE. One address yields a single-item list,
     * and more yield a new ArrayList.
     */
    public List resolveHost(String hostName) {
        InetAddress[] allByName;
        try {
            StringUtils.checkParameter(hostName, "hostname");
            try {
                allByName = InetAddress.getAllByName(hostName);
                StringUtils.checkNotNullExpressionValue(allByName, "getAllByName(hostname)");
                int length = allByName.length;
                if (length == 0) {
                    return NullObject.INSTANCE;
                }
                if (length != 1) {
                    return new ArrayList(new ArrayWrapper(allByName, false));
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

    @Override
    public int code19() {
        return 19;
    }

    @Override
    public int code16() {
        return 16;
    }

    /**
     * This is true exactly when createDecoder would return a decoder. A null type gives false.
     */
    public boolean isMetadataMime(TrackFormat format) {
        String str = format.mimeType;
        return "application/id3".equals(str) || "application/x-emsg".equals(str) || "application/x-scte35".equals(str) || "application/x-icy".equals(str) || "application/vnd.dvb.ait".equals(str);
    }

    public void applyCardPadding(android.support.v4.media.l_2 card, float elevation) {
        RoundRectBackground background = (RoundRectBackground) ((Drawable) card.b);
        boolean useCompatPadding = ((CardView) card.c).getUseCompatPadding();
        boolean preventCornerOverlap = ((CardView) card.c).getPreventCornerOverlap();
        // The background is updated only when padding or a flag changed, which avoids recomputing
        // bounds and redrawing.
        if (!(elevation == background.padding && background.useCompatPadding == useCompatPadding && background.preventCornerOverlap == preventCornerOverlap)) {
            background.padding = elevation;
            background.useCompatPadding = useCompatPadding;
            background.preventCornerOverlap = preventCornerOverlap;
            background.updateBounds(null);
            background.invalidateSelf();
        }
        // Without compat padding, the card gets no extra padding.
        if (!((CardView) card.c).getUseCompatPadding()) {
            card.H(0, 0, 0, 0);
            return;
        }
        RoundRectBackground background2 = (RoundRectBackground) ((Drawable) card.b);
        float padding = background2.padding;
        float radius = background2.radius;
        float horizontal;
        if (((CardView) card.c).getPreventCornerOverlap()) {
            // Corner-overlap prevention adds (1 - cornerFactor) of the radius to the padding.
            horizontal = (float) ((1.0 - ShadowMath.cornerFactor) * radius + padding);
        } else {
            int mode = ShadowMath.paddingMode;
            horizontal = padding;
        }
        // Rounded up so the applied padding is never below the computed value, so 4.2 becomes 5.
        int ceil = (int) Math.ceil(horizontal);
        int ceil2 = (int) Math.ceil(ShadowMath.verticalPadding(padding, radius, ((CardView) card.c).getPreventCornerOverlap()));
        // The horizontal value is passed first and third, the vertical value second and fourth.
        card.H(ceil, ceil2, ceil, ceil2);
    }

    @Override
    public int code36() {
        return 36;
    }

    @Override
    public int code38() {
        return 38;
    }

    @Override
    public int code26() {
        return 26;
    }

    @Override
    public int code2() {
        return 2;
    }

    @Override
    public int code39() {
        return 39;
    }

    @Override
    public int code31() {
        return 31;
    }

    @Override
    public int code24() {
        return 24;
    }

    @Override
    public int code22() {
        return 22;
    }

    @Override
    public int code7() {
        return 7;
    }

    @Override
    public int code18() {
        return 18;
    }

    @Override
    public int code11() {
        return 11;
    }

    @Override
    public Object convert(Object obj) {
        // An object that is not a MappedValue throws ClassCastException. A null passes through.
        return (MappedValue) obj;
    }

    @Override
    public int code20() {
        return 20;
    }

    @Override
    public int code3() {
        return 3;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, and the erased cast never fails, so
        // any throwable escapes unchanged.
        throw (T) thrown;
    }
}
