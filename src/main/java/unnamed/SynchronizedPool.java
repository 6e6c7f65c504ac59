/*
 * Wraps SimplePool's acquire and release in synchronized blocks on one lock object, so threads can
 * share the pool. maxPoolSize caps how many released instances it keeps.
 */
package unnamed;

import androidx.core.util.Pools.SimplePool;

public class SynchronizedPool extends SimplePool {
    public final Object lock = new Object();

    public SynchronizedPool(int maxPoolSize) {
        super(maxPoolSize);
    }

    @Override
    public boolean release(Object instance) {
        synchronized (lock) {
            return super.release(instance);
        }
    }

    @Override
    public Object acquire() {
        Object acquired;
        synchronized (lock) {
            acquired = super.acquire();
        }
        return acquired;
    }
}
