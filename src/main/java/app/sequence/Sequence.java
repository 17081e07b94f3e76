/*
 * Source of elements that hands out an iterator on demand.
 */
package app.sequence;

import java.util.Iterator;

public interface Sequence {
    Iterator iterator();
}
