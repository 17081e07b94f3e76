/*
 * Lazily maps elements: each next pulls one element from the source sequence's iterator and
 * returns it passed through the TransformSequence's function. hasNext only asks the source
 * iterator, so the function runs once per next call and never for skipped checks.
 */
package app.sequence;

import java.util.Iterator;

public final class MappingIterator implements Iterator {
    public final Iterator iterator;
    public final TransformSequence transformer;

    public MappingIterator(TransformSequence transformer) {
        this.transformer = transformer;
        // The source iterator is taken once, at construction.
        this.iterator = transformer.sequence.iterator();
    }

    @Override // java.util.Iterator
    public boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override // java.util.Iterator
    public Object next() {
        return this.transformer.transformer.invoke(this.iterator.next());
    }

    @Override // java.util.Iterator
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
