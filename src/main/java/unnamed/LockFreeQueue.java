package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Holds the current LockFreeQueueCore. When a core refuses an operation, any thread may swing _cur
 * to cur.next() and then retry on the newer core.
 */
public class LockFreeQueue {

    public static final AtomicReferenceFieldUpdater updater =
            AtomicReferenceFieldUpdater.newUpdater(LockFreeQueue.class, Object.class, "_cur");
    private volatile Object _cur;

    public LockFreeQueue(boolean singleConsumer) {
        _cur = new LockFreeQueueCore(8, singleConsumer);
    }

    /**
     * Adds last item to the queue.
     *
     * @return `true` if added, `false` otherwise.
     */
    public final boolean addLast(Object element) {
        while (true) { // lock-free loop on cur
            LockFreeQueueCore cur = (LockFreeQueueCore) updater.get(this);
            int addedStatus = cur.addLast(element);
            if (addedStatus == 0) return true;
            // Status 1 means this core did not take the element. A failed CAS means another thread
            // already advanced _cur, and the loop retries either way.
            if (addedStatus == 1) updater.compareAndSet(this, cur, cur.next());
            if (addedStatus == 2) return false;
        }
    }

    /**
     * Closes queue for further addLast operations.
     */
    public final void close() {
        while (true) { // lock-free loop on cur
            LockFreeQueueCore cur = (LockFreeQueueCore) updater.get(this);
            if (cur.close()) return;
            // This core did not close, so move on to the next core and close that one.
            updater.compareAndSet(this, cur, cur.next());
        }
    }

    /**
     * Retrieves the size of this queue.
     *
     * @return The queue size.
     */
    public final int size() {
        return ((LockFreeQueueCore) updater.get(this)).getSize();
    }

    /**
     * Retrieves first item from this queue.
     *
     * @return The first item.
     */
    public final Object removeFirstOrNull() {
        while (true) { // lock-free loop on cur
            LockFreeQueueCore cur = (LockFreeQueueCore) updater.get(this);
            Object result = cur.removeFirstOrNull();
            // FROZEN means this core can no longer serve removals. Any other result, including
            // null, is returned as is.
            if (result != LockFreeQueueCore.FROZEN) return result;
            // Replace cur with the next core
            updater.compareAndSet(this, cur, cur.next());
        }
    }
}
