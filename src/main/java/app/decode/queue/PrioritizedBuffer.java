package app.decode.queue;

import com.google.android.exoplayer2.text.SubtitleInputBuffer;

/**
 * Wraps a {@link TimedInputBuffer} to insert it into priority queues.
 */
public final class PrioritizedBuffer extends SubtitleInputBuffer implements Comparable<PrioritizedBuffer> {

    /**
     * An increasing id counter to support stable sort of buffers.
     */
    public long sequence;

    /**
     * {@inheritDoc}
     *
     * <p>Orders end-of-stream buffers last, then by queue time, with ties broken by submission order (older first).
     */
    @Override
    public int compareTo(PrioritizedBuffer other) {
        // End of stream sorts after every other buffer whatever its time, so it is polled only
        // once nothing else is queued.
        if (isEndOfStream()
                != other.isEndOfStream()) {
            // Only one of the buffers is end of stream; it is the greater one.
            return isEndOfStream() ? 1 : -1;
        }
        // Compare the queue time, and for identical queue time (possible if different codecs operating
        // in the same container), pick the one submitted first.
        long result = timeUs - other.timeUs;
        if (result == 0) {
            result = sequence - other.sequence;
            if (result == 0) {
                return 0;
            }
        }
        // Only -1, 0 or 1 is returned. Narrowing the long difference to int could flip its sign
        // for gaps beyond the int range.
        return result > 0 ? 1 : -1;
    }
}
