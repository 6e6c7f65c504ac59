/*
 * Handles an int[] argument type named "integer[]". Strings are parsed into one-element arrays,
 * and repeated values are merged by appendValue. Arrays are stored in and read from a Bundle under
 * a key, turned into string lists, and compared. XF.e is called on each string, bundle and key
 * argument before the Id0, Td0, V4, X4 and U4 helpers are used.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class IntegerArrayType extends ArgumentType {
    @Override
    public String getName() {
        return "integer[]";
    }

    public IntegerArrayType() {
        super(true);
    }

    @Override
    public Object parseAndAppend(final String value, final Object previous) {
        return this.appendValue(value, (int[]) previous);
    }

    @Override
    public void putValue(final Bundle bundle, final String key, final Object value) {
        this.putArray(bundle, key, (int[]) value);
    }

    @Override
    public boolean areEqual(final Object value, final Object other) {
        return this.valuesEqual((int[]) value, (int[]) other);
    }

    @Override
    public List toValueStrings(final Object value) {
        return this.toStringList((int[]) value);
    }

    @Override
    public int[] parseValue(final String value) {
        XF.e(value, "value");
        final Object parsed = YS.d.f(value);
        // The parsed value is cast to Number and narrowed with intValue, so the result holds
        // exactly one element.
        return new int[] { ((Number)parsed).intValue() };
    }

    public int[] appendValue(final String value, final int[] array) {
        XF.e(value, "value");
        // With no previous array, or when V4.t returns null, the result is just the newly parsed
        // value. In the second case parseValue runs a second time.
        if (array != null) {
            final int[] combined = V4.t(array, this.parseValue(value));
            if (combined != null) {
                return combined;
            }
        }
        return this.parseValue(value);
    }

    @Override
    public int[] emptyValue() {
        return new int[0];
    }

    @Override
    public int[] getValue(final Bundle savedInstanceState, final String key) {
        XF.e(savedInstanceState, "bundle");
        XF.e(key, "key");
        final Bundle source = Id0.a(savedInstanceState);
        // The array is read only when Id0.b returns true and Id0.w returns false for the key;
        // every other case returns null.
        if (Id0.b(source, key) && !Id0.w(source, key)) {
            return Id0.k(source, key);
        }
        return null;
    }

    public void putArray(final Bundle savedInstanceState, final String key, final int[] intArray) {
        XF.e(savedInstanceState, "bundle");
        XF.e(key, "key");
        final Bundle target = Td0.a(savedInstanceState);
        // A null array is passed to Td0.k instead of being stored.
        if (intArray != null) {
            Td0.h(target, key, intArray);
        }
        else {
            Td0.k(target, key);
        }
    }

    public List toStringList(final int[] array) {
        if (array != null) {
            final Iterable iterable = X4.Y(array);
            if (iterable != null) {
                // Each element is cast to Number and written with String.valueOf, so elements 3
                // and -1 give "3" and "-1". A null array gives CollectionsKt.j().
                final List collection = new ArrayList(CollectionUtils.t(iterable, 10));
                final Iterator iterator = iterable.iterator();
                while (iterator.hasNext()) {
                    collection.add(String.valueOf(((Number) iterator.next()).intValue()));
                }
                return collection;
            }
        }
        return CollectionsKt.j();
    }

    public boolean valuesEqual(final int[] array, final int[] array2) {
        // A null array reaches U4.d as null rather than as a V4.B result.
        return U4.d(array != null ? V4.B(array) : null, array2 != null ? V4.B(array2) : null);
    }

}
