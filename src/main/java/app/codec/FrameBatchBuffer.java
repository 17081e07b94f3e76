/*
 * Accumulates several unencrypted input samples into one DecoderInputBuffer so they can be handed
 * on together. tryQueueBuffer appends each accepted sample's bytes. The first sample sets timeUs
 * and the key-frame flag, and each sample updates lastTimeUs. Any decode-only sample marks the
 * whole batch decode-only. clear() resets the count, so the next accepted sample starts a new
 * batch.
 */
package app.codec;

import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.util.Assertions;
import java.nio.ByteBuffer;

public final class FrameBatchBuffer extends DecoderInputBuffer {
    public long lastTimeUs;
    public int batchCount = 0;
    public int maxBatchSize = 32;

    public FrameBatchBuffer() {
        super(2);
    }

    @Override
    public final void clear() {
        super.clear();
        // Resetting batchCount sends the next tryQueueBuffer call down the first-sample branch.
        this.batchCount = 0;
    }

    /**
     * The first buffer is always taken. Later ones need fewer than maxBatchSize entries, the same
     * decode-only state and room for their data. A rejected buffer is left untouched.
     */
    public final boolean tryQueueBuffer(DecoderInputBuffer inputBuffer) {
        boolean z;
        // Encrypted, supplemental-data and end-of-stream buffers are not refused with false.
        // Instead, these assertions fail for them.
        Assertions.checkArgument(!inputBuffer.isEncrypted());
        Assertions.checkArgument(!inputBuffer.hasSupplementalData());
        Assertions.checkArgument(!inputBuffer.isEndOfStream());
        if (this.batchCount <= 0) {
            z = true;
        } else if (this.batchCount < this.maxBatchSize && inputBuffer.isDecodeOnly() == isDecodeOnly()) {
            // For example, with 3,000,000 bytes already written and a 100,000-byte sample, the
            // total of 3,100,000 exceeds the cap and the sample is refused. A null data buffer on
            // either side skips the size check.
            ByteBuffer byteBuffer = inputBuffer.data;
            ByteBuffer byteBuffer2 = this.data;
            // A batch is capped at 3072000 bytes of sample data.
            z = byteBuffer == null || byteBuffer2 == null || byteBuffer2.position() + byteBuffer.remaining() <= 3072000;
        } else {
            z = false;
        }
        if (!z) {
            return false;
        }
        int i10 = this.batchCount;
        this.batchCount = i10 + 1;
        if (i10 == 0) {
            this.timeUs = inputBuffer.timeUs;
            if (inputBuffer.isKeyFrame()) {
                // Only the first sample of a batch decides its key-frame flag. Key frames that
                // arrive later do not set it.
                setFlags(1);
            }
        }
        if (inputBuffer.isDecodeOnly()) {
            setFlags(Integer.MIN_VALUE);
        }
        ByteBuffer byteBuffer = inputBuffer.data;
        if (byteBuffer != null) {
            // ensureSpaceForWrite makes room for the sample's remaining bytes before the copy, and
            // put advances the source buffer's position to its limit.
            ensureSpaceForWrite(byteBuffer.remaining());
            this.data.put(byteBuffer);
        }
        // lastTimeUs follows the most recently added sample, so together with timeUs it spans the
        // batch.
        this.lastTimeUs = inputBuffer.timeUs;
        return true;
    }
}
