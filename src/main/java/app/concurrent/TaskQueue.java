/*
 * Provides a lock-free FIFO queue by chaining LockFreeTaskQueueCore segments, starting with one of
 * capacity 8. Each operation reads the current segment from _cur and acts on it. When the segment
 * reports that it is frozen, the operation moves _cur to the segment returned by next() with a
 * compare-and-set and then retries. Adding returns false once the queue is closed, and removal
 * returns whatever the segment yields other than the frozen marker.
 */
package app.concurrent;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlinx.coroutines.internal.LockFreeTaskQueueCore;

public class TaskQueue {

    /**
     * Field updater tied to _cur by name; renaming the field breaks it when the class loads.
     */
    public static final AtomicReferenceFieldUpdater curUpdater =
            AtomicReferenceFieldUpdater.newUpdater(
                    TaskQueue.class,
                    Object.class,
                    "_cur"
            );

    private volatile Object _cur = new LockFreeTaskQueueCore(8, false);

    public final boolean addLast(Object element) {
        while (true) {
            LockFreeTaskQueueCore cur = (LockFreeTaskQueueCore) curUpdater.get(this);
            int addStatus = cur.addLast(element);
            // Status 0 means the element was stored, 1 means the segment is frozen and must be
            // replaced, and 2 means the queue is closed.
            if (addStatus == 0) {
                return true;
            }
            if (addStatus == 1) {
                LockFreeTaskQueueCore next = cur.next();
                // The CAS loop ends either when this thread installs next or when another thread
                // has already moved _cur; in both cases the retry reads a newer segment.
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
            LockFreeTaskQueueCore cur = (LockFreeTaskQueueCore) curUpdater.get(this);
            // close() returns false when the segment is frozen, so the queue advances to the next
            // segment and closes that one instead.
            if (cur.close()) {
                return;
            }
            LockFreeTaskQueueCore next = cur.next();
            while (!curUpdater.compareAndSet(this, cur, next)) {
                Object curNow = curUpdater.get(this);
                if (curNow != cur) {
                    break;
                }
            }
        }
    }

    public final int size() {
        // Only the current segment is read, once and without retry.
        LockFreeTaskQueueCore cur = (LockFreeTaskQueueCore) curUpdater.get(this);
        int count = cur.getSize();
        // Head index sits in bits 0..29, tail index in bits 30..59.
        return count;
    }

    public final Object removeFirstOrNull() {
        while (true) {
            LockFreeTaskQueueCore cur = (LockFreeTaskQueueCore) (curUpdater.get(this));
            Object result = cur.removeFirstOrNull();
            // REMOVE_FROZEN marks a segment that is being replaced; any other value, including
            // null, is returned as is.
            if (result != LockFreeTaskQueueCore.REMOVE_FROZEN) {
                return result;
            }
            LockFreeTaskQueueCore next = cur.next();
            while (!curUpdater.compareAndSet(this, cur, next)) {
                Object curNow = curUpdater.get(this);
                if (curNow != cur) {
                    break;
                }
            }
        }
    }
}
