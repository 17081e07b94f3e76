package app.concurrent;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Lock-free queue of linked QueueSegments. _cur points at the active segment, and the first one is
 * created with 8.
 */
public class TaskQueue {

    public static final AtomicReferenceFieldUpdater curUpdater =
            AtomicReferenceFieldUpdater.newUpdater(
                    TaskQueue.class,
                    Object.class,
                    "_cur"
            );

    private volatile Object _cur = new QueueSegment(8, false);

    public final boolean addLast(Object element) {
        while (true) {
            QueueSegment cur = (QueueSegment) curUpdater.get(this);
            int addStatus = cur.tryAdd(element);
            // tryAdd status 0 means added, 1 means move to the next segment, and 2 refuses the add
            // and returns false.
            if (addStatus == 0) {
                return true;
            }
            if (addStatus == 1) {
                QueueSegment next = cur.nextSegment();
                // Advances _cur. If another thread already moved it, this loop stops and the outer
                // loop retries on the new segment.
                while (!curUpdater.compareAndSet(this, cur, next)) {
                    Object curNow = curUpdater.get(this);
                    if (curNow != cur) {
                        break;
                    }
                }
                continue;
            }
            if (addStatus == 2) {
                return false;
            }
        }
    }

    public final void close() {
        while (true) {
            QueueSegment cur = (QueueSegment) curUpdater.get(this);
            // Closing walks forward through the segments until one accepts tryClose.
            if (cur.tryClose()) {
                return;
            }
            QueueSegment next = cur.nextSegment();
            while (!curUpdater.compareAndSet(this, cur, next)) {
                Object curNow = curUpdater.get(this);
                if (curNow != cur) {
                    break;
                }
            }
        }
    }

    /**
     * Counts only the current segment.
     */
    public final int size() {
        QueueSegment cur = (QueueSegment) curUpdater.get(this);
        long state = QueueSegment.stateUpdater.get(cur);
        // Head index sits in bits 0..29, tail index in bits 30..59.
        return (int) ((state & 0xfffffffc0000000L) >> 30) - (int) ((0x3fffffffL & state) >> 0) & 0x3fffffff;
    }

    public final Object removeFirstOrNull() {
        while (true) {
            QueueSegment cur = (QueueSegment) (curUpdater.get(this));
            Object result = cur.tryTake();
            // REMOVED means this segment is exhausted. Any other value, including null, is
            // returned as is.
            if (result != QueueSegment.REMOVED) {
                return result;
            }
            QueueSegment next = cur.nextSegment();
            while (!curUpdater.compareAndSet(this, cur, next)) {
                Object curNow = curUpdater.get(this);
                if (curNow != cur) {
                    break;
                }
            }
        }
    }
}
