/*
 * Abstract mutable list whose final remove(int) and size() forward to removeAt and computeSize,
 * which subclasses implement.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMutableList;
import java.util.AbstractList;
import java.util.List;

public abstract class RemovableList extends AbstractList<Object> implements List<Object>, KMutableList {
    public abstract Object removeAt(int index);

    public abstract int computeSize();

    @Override
    public final Object remove(int index) {
        return removeAt(index);
    }

    @Override
    public final int size() {
        return computeSize();
    }
}
