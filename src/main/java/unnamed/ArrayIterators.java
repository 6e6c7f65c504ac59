/*
 * Rejects a null array, then wraps the array in an ArrayIterator.
 */
package unnamed;

import java.util.Iterator;

public abstract class ArrayIterators {
   public static final Iterator iteratorOf(Object[] array) {
      Intrinsics.checkNotNullParameter(array, "array");
      return new ArrayIterator(array);
   }
}
