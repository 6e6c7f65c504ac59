/*
 * Creates an empty PriorityQueue ordered by the given comparator.
 */
package unnamed;

import java.util.Comparator;
import java.util.PriorityQueue;

public abstract class PriorityQueues {
    public static PriorityQueue createPriorityQueue(Comparator comparator) {
        return new PriorityQueue(comparator);
    }
}
