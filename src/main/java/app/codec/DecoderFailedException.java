/*
 * Wraps an IllegalStateException from a decoder in a DecoderException. Its message names the
 * decoder, or reads "null" when no MediaCodecInfo is given.
 */
package app.codec;

import android.media.MediaCodec;

import com.google.android.exoplayer2.decoder.DecoderException;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.util.Util;

public class DecoderFailedException extends DecoderException {
    public final String diagnosticInfo;

    public DecoderFailedException(IllegalStateException illegalStateException, MediaCodecInfo decoderInfo) {
        super("Decoder failed: " + (decoderInfo == null ? null : decoderInfo.name), illegalStateException);
        String str = null;
        // The diagnostic string is read only on API 21 and above, and only when the cause is a
        // MediaCodec.CodecException. In every other case diagnosticInfo stays null.
        if (Util.SDK_INT >= 21 && (illegalStateException instanceof MediaCodec.CodecException)) {
            str = ((MediaCodec.CodecException) illegalStateException).getDiagnosticInfo();
        }
        this.diagnosticInfo = str;
    }
}
