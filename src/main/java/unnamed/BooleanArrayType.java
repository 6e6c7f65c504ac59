/*
 * Navigation argument type for boolean arrays that moves values between argument strings, Bundle
 * entries and string lists. A single string parses to a one-element array, and mergeValue appends
 * repeated values to an existing array. A null array is stored as an explicit null entry, which
 * get reads back as null. The Object overrides cast to boolean[] and delegate to the typed
 * methods.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class BooleanArrayType extends ArrayNavType {
    public BooleanArrayType() {
        super(true);
    }

    @Override
    public boolean[] parseValue(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Parsing is delegated to NavTypes.BOOLEAN and the result is wrapped, so "true" yields
        // [true].
        return new boolean[]{(Boolean) NavTypes.BOOLEAN.parseValue(value)};
    }

    public boolean[] resolveValue(String value, boolean[] previousValue) {
        boolean[] merged;
        Intrinsics.checkNotNullParameter(value, "value");
        // A previous [true] with value "false" gives [true, false]; with no previous array the
        // result is the parsed value alone.
        return (previousValue == null || (merged = ArrayOperations.plus(previousValue, parseValue(value))) == null) ? parseValue(value) : merged;
    }

    @Override
    public boolean[] get(Bundle bundle, String key) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        Intrinsics.checkNotNullParameter(key, "key");
        Bundle bundle2 = BundleReader.of(bundle);
        // A missing key and a stored null both return null, never an empty array.
        if (BundleReader.contains(bundle2, key) && !BundleReader.isNull(bundle2, key)) {
            return BundleReader.getBooleanArray(bundle2, key);
        }
        return null;
    }

    public void put(Bundle bundle, String key, boolean[] value) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        Intrinsics.checkNotNullParameter(key, "key");
        Bundle bundle2 = BundleWriter.of(bundle);
        if (value != null) {
            BundleWriter.putBooleanArray(bundle2, key, value);
        } else {
            BundleWriter.putNull(bundle2, key);
        }
    }

    @Override
    public String getName() {
        return "boolean[]";
    }

    public List valueToStringList(boolean[] value) {
        // Each element becomes its string, so [true, false] gives ["true", "false"]; a null array
        // gives an empty list.
        if (value != null) {
            Iterable values = ArrayIterables.asIterable(value);
            if (values != null) {
                ArrayList destination = new ArrayList(CollectionUtils.collectionSizeOrDefault(values, 10));
                for (Boolean item : (Iterable<Boolean>) values) {
                    destination.add(String.valueOf(item.booleanValue()));
                }
                return destination;
            }
        }
        return CollectionsKt.emptyList();
    }

    @Override
    public List toStringList(Object obj) {
        return valueToStringList((boolean[]) obj);
    }

    @Override
    public boolean[] emptyArray() {
        return new boolean[0];
    }

    public boolean valuesEqual(boolean[] oldValue, boolean[] newValue) {
        // Both arrays are boxed before the element-wise comparison, and a null side is passed on
        // as null.
        return ArrayComparisons.contentDeepEquals(oldValue != null ? ArrayOperations.toTypedArray(oldValue) : null, newValue != null ? ArrayOperations.toTypedArray(newValue) : null);
    }

    @Override
    public boolean valuesEqual(Object obj, Object obj2) {
        return valuesEqual((boolean[]) obj, (boolean[]) obj2);
    }

    @Override
    public Object mergeValue(String str, Object obj) {
        return resolveValue(str, (boolean[]) obj);
    }

    @Override
    public void putToBundle(Bundle bundle, String str, Object obj) {
        put(bundle, str, (boolean[]) obj);
    }
}
