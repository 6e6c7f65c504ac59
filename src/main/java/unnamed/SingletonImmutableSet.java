/*
 * Set of size one holding a single element, which is stored after a Preconditions.checkNotNull
 * check. contains and hashCode defer to the element's equals and hashCode, iteration yields it
 * once, and copyIntoArray writes it at offset and returns offset + 1.
 */
package unnamed;

public final class SingletonImmutableSet extends ImmutableSet {
    public final transient Object element;

    public SingletonImmutableSet(Object obj) {
        this.element = Preconditions.checkNotNull(obj);
    }

    @Override
    public int copyIntoArray(Object[] array, int offset) {
        array[offset] = this.element;
        return offset + 1;
    }

    @Override
    public boolean contains(Object obj) {
        return this.element.equals(obj);
    }

    @Override
    public UnmodifiableIterator iterator() {
        return Iterators.singletonIterator(this.element);
    }

    @Override
    public int size() {
        return 1;
    }

    @Override
    public final int hashCode() {
        return this.element.hashCode();
    }

    @Override
    public String toString() {
        return "[" + this.element.toString() + ']';
    }
}
