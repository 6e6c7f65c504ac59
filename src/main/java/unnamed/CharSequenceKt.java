/*
 * Builds read-only iterators over a CharSequenceBase; both read by a running index and check the
 * length on each hasNext call.
 */
package unnamed;

import java.util.Iterator;

public abstract class CharSequenceKt {

    public static final IntIterator charIterator(final CharSequenceBase charSequence) {
        Intrinsics.checkNotNullParameter(charSequence, "<this>");
        return new IntIterator() {
            public int index;

            @Override
            public int nextInt() {
                // Returns the char as its int code. There is no bounds check, so a call past the
                // end passes an out-of-range index to charAt.
                return charSequence.charAt(index++);
            }

            @Override
            public boolean hasNext() {
                return index < charSequence.length();
            }
        };
    }

    public static final Iterator iterator(final CharSequenceBase charSequence) {
        Intrinsics.checkNotNullParameter(charSequence, "<this>");
        final class CharSequenceIterator implements Iterator, KMappedMarker {
            public int index;

            @Override
            public boolean hasNext() {
                return index < charSequence.length();
            }

            @Override
            public Object next() {
                // Reads through get rather than charAt, so the items are whatever get returns.
                return charSequence.get(index++);
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }

        return new CharSequenceIterator();
    }
}
