/*
 * Adapts a Sequence to Iterable so it can drive for-each loops; each iterator call is forwarded
 * unchanged.
 */
package app.sequence;

import java.util.Iterator;


public final class SequenceIterable implements Iterable {
    public final Sequence sequence;

    public SequenceIterable(Sequence sequence) {
        this.sequence = sequence;
    }

    @Override
    public Iterator iterator() {
        return sequence.iterator();
    }
}
