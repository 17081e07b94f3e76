/*
 * Declares the buffer-level operations of a decoder wrapper. Input buffers are fetched by index,
 * filled and queued, either plain or with a CryptoInfo for encrypted samples. Output buffers are
 * dequeued with a MediaCodec.BufferInfo and then rendered, released or switched on or off. It also
 * covers the surface, parameters, a frame-rendered callback, and the lifecycle calls start, flush
 * and release.
 */
package app.codec;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;

import com.google.android.exoplayer2.decoder.CryptoInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecAdapter.OnFrameRenderedListener;

import java.nio.ByteBuffer;

public interface CodecAdapter {
    void flush();

    MediaFormat getOutputFormat();

    void queueInputBuffer(int index, int offset, int size, long presentationTimeUs);

    void queueSecureInputBuffer(int index, CryptoInfo cryptoInfo, long presentationTimeUs);

    void release();

    void setOutputSurface(Surface surface);

    void setParameters(Bundle bundle);

    int dequeueInputBufferIndex();

    int dequeueOutputBuffer(MediaCodec.BufferInfo bufferInfo);

    void setCallback(OnFrameRenderedListener callback, Handler handler);

    void start();

    ByteBuffer getOutputBuffer(int index);

    ByteBuffer getInputBuffer(int index);

    void renderOutputBuffer(int index, long renderTimeNs);

    void setOutputEnabled(int index, boolean enabled);

    void releaseOutputBuffer(int index);
}
