/*
 * Serializable mutable box; toString prints "null" when empty.
 */
package unnamed;

import java.io.Serializable;

public final class ValueHolder<T> implements Serializable {
    public T value;

    public String toString() {
        return String.valueOf(this.value);
    }
}
