/*
 * One shared WeakHashMap reached through INSTANCE; an entry can be dropped once its key is no
 * longer strongly reachable.
 */
package unnamed;

import java.util.WeakHashMap;

public final class WeakCache {
    public static final WeakCache INSTANCE = new WeakCache();
    public static final WeakHashMap cache = new WeakHashMap();

    private WeakCache() {
    }

    public final WeakHashMap getCache() {
        return cache;
    }
}
