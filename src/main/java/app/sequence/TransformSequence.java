package app.sequence;

import java.util.Iterator;

import function.Transform;

import mapping.ElementTransform;

import seq.SourceSequence;

/**
 * Lazy map: nothing is transformed until an iterator is walked, and each iterator() starts a new
 * pass.
 */
public final class TransformSequence implements Sequence {
    public final Sequence sequence;
    public final Transform transformer;

    public TransformSequence(SourceSequence sequence, ElementTransform transformer) {
        this.sequence = sequence;
        this.transformer = transformer;
    }

    @Override
    public Iterator iterator() {
        return new MappingIterator(this);
    }
}
