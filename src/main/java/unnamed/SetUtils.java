package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

/**
 * Utilities for {@link Set} objects
 *
 */
public abstract class SetUtils {
    /**
     * Return a new set creating from the array of values. If any value is duplicate, an exception is thrown
     * @param values the array of unique values
     * @return the set containing those elements
     */
    public static Set uniqueSetOf(Object[] values) {
        // Sized to the array length, so adding every element never forces a rehash.
        HashSet set = new HashSet<>(values.length);
        for (Object v : values) {
            // A null element throws NullPointerException; add returns false on a repeat, so the
            // first duplicate aborts the call and no set is returned.
            if (!set.add(Objects.requireNonNull(v))) {
                throw new IllegalArgumentException("duplicate element: " + v);
            }
        }
        return Collections.unmodifiableSet(set);
    }
}
