/*
 * Navigation argument type for a list of strings, stored in a Bundle as a String array. Parsing
 * one string gives a one-item list, and parsing with a previous value appends to it, so repeated
 * values accumulate in order. put writes the array, and a null list goes through a separate
 * SavedStateWriter call; get returns null unless both SavedStateReader checks pass. Serialization
 * maps each item through bT.c, and equality passes both lists to U4.d as arrays.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class StringListBundleType extends CollectionNavType {
    public StringListBundleType() {
        super(true);
    }

    @Override
    public boolean valueEquals(Object value, Object other) {
        return equalLists((List) value, (List) other);
    }

    @Override
    public List serializeAsValues(Object value) {
        return mapList((List) value);
    }

    @Override
    public void put(Bundle bundle, String key, Object value) {
        putValue(bundle, key, (List) value);
    }

    @Override
    public Object parseValue(String value, Object previousValue) {
        return valueWithDefault(value, (List) previousValue);
    }

    @Override
    public List emptyCollection() {
        return CollectionsKt__CollectionsKt.emptyList();
    }

    @Override
    public String getName() {
        return "List<String>";
    }

    public List valueWithDefault(String value, List list) {
        Intrinsics.checkNotNullParameter(value, "value");
        if (list != null) {
            // With a previous list [a] and value b, the result is [a, b]. Without a previous list,
            // the result is just [b].
            List combined = CollectionsKt___CollectionsKt.plus(list, parseValue(value));
            if (combined != null) {
                return combined;
            }
        }
        return parseValue(value);
    }

    @Override
    public List parseValue(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        return CollectionsKt__CollectionsJVMKt.listOf(value);
    }

    public void putValue(Bundle bundle, String key, List value) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        Intrinsics.checkNotNullParameter(key, "key");
        Bundle bundle2 = SavedStateWriter.a(bundle);
        if (value != null) {
            // toArray with a zero-length array allocates a String array of the right size.
            SavedStateWriter.q(bundle2, key, (String[]) value.toArray(new String[0]));
        } else {
            SavedStateWriter.k(bundle2, key);
        }
    }

    @Override
    public List get(Bundle bundle, String key) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        Intrinsics.checkNotNullParameter(key, "key");
        Bundle bundle2 = SavedStateReader.a(bundle);
        if (SavedStateReader.b(bundle2, key) && !SavedStateReader.w(bundle2, key)) {
            return ArraysKt___ArraysKt.toList(SavedStateReader.s(bundle2, key));
        }
        return null;
    }

    public List mapList(List list) {
        if (list != null) {
            // Capacity is the list size, or 10 when the size is not known.
            ArrayList arrayList = new ArrayList(CollectionsKt__IterablesKt.collectionSizeOrDefault(list, 10));
            for (String item : (List<String>) list) {
                arrayList.add(bT.c(bT.a, item, null, 2, null));
            }
            return arrayList;
        }
        // A null list serializes to an empty list rather than to null.
        return CollectionsKt__CollectionsKt.emptyList();
    }

    public boolean equalLists(List list, List list2) {
        // Each list becomes a String array, and a null list stays null, before the two are
        // compared.
        return U4.d(list != null ? (String[]) list.toArray(new String[0]) : null, list2 != null ? (String[]) list2.toArray(new String[0]) : null);
    }
}
