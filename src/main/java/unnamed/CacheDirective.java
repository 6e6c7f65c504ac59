/*
 * Two bit flags for cache policy; allowsCache and allowsStore report whether a combined int leaves
 * each flag clear, so 3 allows neither.
 */
package unnamed;

public enum CacheDirective {
    NO_CACHE(1),
    NO_STORE(2);

    public final int value;

    CacheDirective(int value) {
        this.value = value;
    }

    public static boolean allowsCache(int value) {
        return (value & NO_CACHE.value) == 0;
    }

    public static boolean allowsStore(int value) {
        return (value & NO_STORE.value) == 0;
    }
}
