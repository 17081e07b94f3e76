package app.decode.queue;

import buffer.TimedOutputBuffer;

/**
     * When the decoder releases the output buffer, reclaim it for allocation to the next frames.
     */
public final class QueueBuffer extends TimedOutputBuffer {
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
        this.flags = 0;
        content = null;
        decoder.availableOutputs.add(this);
    }
}
