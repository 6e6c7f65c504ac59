package unnamed;

import java.util.Arrays;

/**
 * Common implementation for data classes that implement equals, hashCode and others.
 * Use:
 *
 * <pre>
 *     {@code
 *         class MyObject {
 *             public boolean equals(Object o) {
 *                 if (!(o instanceof MyObject)) return false;
 *                 MyObject fs = (MyObject)o;
 *                 return ObjectUtils.equalsNullSafe(mField, fs.mField);
 *             }
 *
 *             public int hashCode() {
 *                 return ObjectUtils.hashAll(mField);
 *             }
 *         }
 *     }
 * </pre>
 *
 */
public final class ObjectUtils extends AbstractUtility {
    private ObjectUtils() {
    }

    /**
     * Null-safe equality check
     */
    public static boolean equalsNullSafe(Object x, Object y) {
        // if both are the same, they are equal
        if (x == y) return true;

        // if the first one is null, they are not equal
        if (x == null) return false;

        // otherwise let the first one decide
        return x.equals(y);
    }

    /**
     * @param values the values to hash
     */
    public static int hashAll(Object... values) {
        // Order matters: hashAll(a, b) and hashAll(b, a) generally differ. Null elements hash as
        // 0, and a null array gives 0.
        return Arrays.hashCode(values);
    }

}
