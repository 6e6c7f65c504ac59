/*
 * Binary search over a sorted int array range, plus a lookup from a byte position to a segment
 * index.
 */
package unnamed;

public abstract class BinarySearchKt {
    // Returns the index of value in [low, toIndex), or -(insertion point) - 1 if it is absent.
    public static final int binarySearch(int[] array, int value, int low, int toIndex) {
        NullChecks.checkNotNullParameter(array, "<this>");
        int high = toIndex - 1;
        while (low <= high) {
            // The unsigned shift keeps the midpoint correct even if high + low overflows int.
            int mid = (high + low) >>> 1;
            int midValue = array[mid];
            if (midValue < value) {
                low = mid + 1;
            } else if (midValue <= value) {
                return mid;
            } else {
                high = mid - 1;
            }
        }
        return -(low + 1);
    }

    public static final int binarySearchAt(SegmentedBytes data, int i) {
        NullChecks.checkNotNullParameter(data, "<this>");
        // Searching for i + 1 yields the index of the first offset greater than i; for example,
        // offsets {4, 10} with i = 4 search for 5, miss with -2, and ~(-2) gives 1.
        int binarySearch = binarySearch(data.getSegmentOffsets(), i + 1, 0, data.getSegments().length);
        return binarySearch >= 0 ? binarySearch : ~binarySearch;
    }
}
