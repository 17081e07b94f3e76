/*
 * Lazy mapped sequence whose iterator is a MappingIterator applying transformer to each source
 * element as it is requested.
 */
package app.sequence;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;



public final class TransformSequence implements Sequence {
    public final Sequence sequence;
    public final Function1 transformer;

    public TransformSequence(Sequence sequence, Function1 transformer) {
        this.sequence = sequence;
        this.transformer = transformer;
    }

    @Override
    public Iterator iterator() {
        return new MappingIterator(this);
    }
}
