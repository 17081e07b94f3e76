package app.codec;

import android.media.MediaCodec;

import app.decoder.MediaBaseException;
import app.platform.Util;

public class DecoderFailedException extends MediaBaseException {
    public final String diagnosticInfo;

    public DecoderFailedException(IllegalStateException illegalStateException, DecoderInfo decoderInfo) {
        // A null decoderInfo puts "null" in the message.
        super("Decoder failed: " + (decoderInfo == null ? null : decoderInfo.name), illegalStateException);
        String str = null;
        // Diagnostic info is kept only on API 21 and up when the cause is a CodecException;
        // otherwise it is null.
        if (Util.sdkInt >= 21 && (illegalStateException instanceof MediaCodec.CodecException)) {
            str = ((MediaCodec.CodecException) illegalStateException).getDiagnosticInfo();
        }
        this.diagnosticInfo = str;
    }
}
