/*
 * Sequence limited to the first count elements of its source, delegating the limit to Kotlin's
 * take on a sequence view of the source iterator.
 */
package app.sequence;

import java.util.Iterator;


import app.util.StringUtils;

public final class TakeSequence implements Sequence {
    public final Sequence sequence;
    public final int count;

    public TakeSequence(Sequence sequence, int count) {
        StringUtils.checkNotNullParameter(sequence, "sequence");
        this.sequence = sequence;
        this.count = count;
        // The check runs after the fields are set, so a negative count such as -1 throws "count
        // must be non-negative, but was -1." from the constructor.
        if (!(count >= 0)) {
            throw new IllegalArgumentException(("count must be non-negative, but was " + count + '.').toString());
        }
    }

    @Override
    public Iterator iterator() {
        // Each call wraps a fresh source iterator; count 0 yields nothing.
        return kotlin.sequences.SequencesKt.take(kotlin.sequences.SequencesKt.asSequence(sequence.iterator()), count).iterator();
    }
}
