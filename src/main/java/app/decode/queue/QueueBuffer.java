package app.decode.queue;

import com.google.android.exoplayer2.text.SubtitleOutputBuffer;

/**
     * When the decoder releases the output buffer, reclaim it for allocation to the next frames.
     */
public final class QueueBuffer extends SubtitleOutputBuffer {
    /**
     * The holder's target must be a BaseDecoder.
     */
    public final CallbackDispatcher holder;

    public QueueBuffer(CallbackDispatcher dispatcher) {
        this.holder = dispatcher;
    }

    @Override
    public final void release() {
        BaseDecoder decoder = (BaseDecoder) holder.target;
        decoder.getClass();
        clear();
        decoder.availableOutputs.add(this);
    }
}
