/*
 * Runs a pooled subtitle decoding queue for the SubtitleDecoder contract. The caller takes one
 * input buffer at a time from a pool of ten, fills it and queues it. Queued buffers wait in a
 * priority queue ordered by time until the position set through setPositionUs reaches them.
 * dequeueOutputBuffer then feeds them to the subclass's decode and, when the subclass reports
 * output ready, wraps its Subtitle in one of two pooled output buffers that return to the pool on
 * release.
 */
package app.decode.queue;

import java.util.ArrayDeque;
import java.util.PriorityQueue;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.text.Subtitle;
import com.google.android.exoplayer2.text.SubtitleDecoder;
import com.google.android.exoplayer2.text.SubtitleInputBuffer;
import com.google.android.exoplayer2.text.SubtitleOutputBuffer;

import app.util.StringUtils;

public abstract class BaseDecoder implements SubtitleDecoder {
    public final ArrayDeque<PrioritizedBuffer> availableInputs;
    public final ArrayDeque<SubtitleOutputBuffer> availableOutputs;
    public final PriorityQueue<PrioritizedBuffer> queuedInputs;

    /**
     * The one buffer handed out by dequeueInputBuffer and not yet queued, or null otherwise, which
     * the state check there requires.
     */
    public PrioritizedBuffer inputBuffer;

    /**
     * Queued inputs whose timeUs is above this value keep waiting in dequeueOutputBuffer.
     */
    public long positionUs;

    /**
     * An increasing id counter to support stable sort of buffers.
     */
    public long sequenceCounter;

    public BaseDecoder() {
        this.availableInputs = new ArrayDeque<>();
        for (int i = 0; i < 10; i++) {
            this.availableInputs.add(new PrioritizedBuffer());
        }
        this.availableOutputs = new ArrayDeque<>();
        for (int i = 0; i < 2; i++) {
            // Each output's dispatcher carries this decoder as its target, so QueueBuffer.release
            // can put the buffer back into availableOutputs.
            this.availableOutputs.add(new QueueBuffer(new CallbackDispatcher(0, this)));
        }
        this.queuedInputs = new PriorityQueue<>();
    }

    public abstract void decode(PrioritizedBuffer priorityBuffer);

    /**
     * Asked after every decode call; only a true answer makes createCryptoInfo build the Subtitle
     * for that input.
     */
    public abstract boolean isOutputReady();

    public abstract Subtitle createCryptoInfo();

    @Override
    public void flush() {
        sequenceCounter = 0;
        positionUs = 0;
        while (!queuedInputs.isEmpty()) {
            PrioritizedBuffer buffer = queuedInputs.poll();
            buffer.clear();
            availableInputs.add(buffer);
        }
        // A buffer that was dequeued but never queued also goes back, so dequeueInputBuffer's
        // state check passes after a flush.
        if (inputBuffer != null) {
            inputBuffer.clear();
            availableInputs.add(inputBuffer);
            inputBuffer = null;
        }
    }

    @Override
    public void release() {
        // Do nothing.
    }

    @Override
    public final void setPositionUs(long playbackPositionUs) {
        this.positionUs = playbackPositionUs;
    }

    @Override
    public final SubtitleInputBuffer dequeueInputBuffer() {
        StringUtils.checkState(inputBuffer == null);
        // Returns null when all ten buffers are out; inputBuffer then stays null, so the caller
        // may retry later.
        return inputBuffer = availableInputs.isEmpty() ? null : availableInputs.pollFirst();
    }

    @Override
    public final void queueInputBuffer(SubtitleInputBuffer inputBuffer) {
        StringUtils.checkArgument(inputBuffer == this.inputBuffer);
        PrioritizedBuffer priorityBuffer = (PrioritizedBuffer) inputBuffer;
        if (priorityBuffer.isDecodeOnly()) {
            priorityBuffer.clear();
            availableInputs.add(priorityBuffer);
        } else {
            // The stamp breaks ties between equal timeUs, so such buffers decode in submission
            // order.
            priorityBuffer.sequence = sequenceCounter++;
            queuedInputs.add(priorityBuffer);
        }
        this.inputBuffer = null;
    }

    @Override
    public SubtitleOutputBuffer dequeueOutputBuffer() {
        if (availableOutputs.isEmpty()) {
            return null;
        }

        // Example: positionUs 5000 with queued times 1000, 3000 and 8000 processes 1000 and then
        // 3000, and leaves 8000 waiting.
        while (!queuedInputs.isEmpty() && queuedInputs.peek().timeUs <= positionUs) {
            PrioritizedBuffer input = queuedInputs.poll();
            if (input.isEndOfStream()) {
                SubtitleOutputBuffer eos = availableOutputs.pollFirst();
                eos.addFlag(C.BUFFER_FLAG_END_OF_STREAM);
                input.clear();
                availableInputs.add(input);
                return eos;
            }

            decode(input);
            if (isOutputReady()) {
                Subtitle cryptoInfo = createCryptoInfo();
                SubtitleOutputBuffer outputBuffer = availableOutputs.pollFirst();
                // Long.MAX_VALUE as the offset makes the output buffer take timeUs as its
                // subsample offset.
                outputBuffer.setContent(input.timeUs, cryptoInfo, Long.MAX_VALUE);
                input.clear();
                availableInputs.add(input);
                return outputBuffer;
            }
            input.clear();
            availableInputs.add(input);
        }

        return null;
    }
}
