/*
 * Builds a static list once, when the class loads, from ServiceIterators.iterator(). The iterator
 * is null-checked and wrapped in an IteratorSequence. That sequence is wrapped again in a
 * ConstrainedSequence unless it already is one, and then copied into the list.
 */
package app.concurrent;

import java.util.Iterator;
import java.util.List;

import app.util.StringUtils;
import collection.IteratorSequence;
import sequences.ConstrainedSequence;
import app.sequence.Sequence;
import sequences.SequenceUtils;
import services.ServiceIterators;

public abstract class IteratorSequences {
    public static final List sequence;

    static {
        Iterator iterator = ServiceIterators.iterator();
        StringUtils.checkNotNullParameter(iterator, "<this>");
        IteratorSequence iteratorSequence = new IteratorSequence(2, iterator);
        Sequence sequence2 = iteratorSequence;
        if (!(sequence2 instanceof ConstrainedSequence)) {
            sequence2 = new ConstrainedSequence(iteratorSequence);
        }
        sequence = SequenceUtils.toList(sequence2);
    }
}
