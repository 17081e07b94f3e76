/*
 * Collects a sequence into a list, picking the list shape by element count.
 */
package app.sequence;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;


import app.util.StringUtils;

public abstract class SequencesKt extends SequenceBase {
    public static final List toList(Sequence sequence) {
        Iterator it = sequence.iterator();
        // Zero elements give the shared immutable empty list.
        if (!it.hasNext()) {
            return java.util.Collections.emptyList();
        }
        Object next = it.next();
        // Exactly one element goes through StringUtils.listOf; two or more are copied into a new
        // ArrayList in iteration order.
        if (!it.hasNext()) {
            return StringUtils.listOf(next);
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(next);
        while (it.hasNext()) {
            arrayList.add(it.next());
        }
        return arrayList;
    }
}
