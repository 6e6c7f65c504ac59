/*
 * Appends to arrays whose used length currentSize may be below their capacity, and reallocates
 * only when the array is full. Callers must keep the returned array, because after growth it is a
 * different array from the argument.
 */
package unnamed;

import java.lang.reflect.Array;

public final class GrowingArrayUtils {

    private GrowingArrayUtils() {
    }

    public static int[] append(int[] array, int currentSize, int element) {
        if (currentSize + 1 > array.length) {
            int[] newArray = new int[growSize(currentSize)];
            System.arraycopy(array, 0, newArray, 0, currentSize);
            array = newArray;
        }
        array[currentSize] = element;
        return array;
    }

    public static Object[] append(Object[] array, int currentSize, Object element) {
        // Reflection keeps the runtime component type, so appending to a String[] still yields a
        // String[].
        if (currentSize + 1 > array.length) {
            Object[] newArray =
                    (Object[]) Array.newInstance(array.getClass().getComponentType(), growSize(currentSize));
            System.arraycopy(array, 0, newArray, 0, currentSize);
            array = newArray;
        }
        array[currentSize] = element;
        return array;
    }

    /**
     * Sizes up to 4 jump to 8 and larger ones double. For example, size 4 allocates 8 and size 6
     * allocates 12.
     */
    public static int growSize(int currentSize) {
        return currentSize <= 4 ? 8 : currentSize * 2;
    }
}
