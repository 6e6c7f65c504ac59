package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

public abstract class ImmutableCollections {

    /**
     * A null set throws before conversion. The returned set rejects modification.
     */
    public static final Set immutableCopyOfSet(final Set set) {
        Intrinsics.checkNotNullParameter(set, "set");
        final Set unmodifiableSet = Collections.unmodifiableSet(CollectionsKt.toSet(set));
        Intrinsics.checkNotNullExpressionValue(unmodifiableSet, "unmodifiableSet(set.toSet())");
        return unmodifiableSet;
    }

    /**
     * Returns an unmodifiable view of the specified map. If the given [map] is modifiable, changes of
     * the original map will be reflected in the returned map.
     */
    public static final Map immutableMap(final Map map) {
        // A null map throws. Unlike immutableCopyOfSet, nothing is converted before wrapping.
        Intrinsics.checkNotNullParameter(map, "map");
        final Map unmodifiableMap = Collections.unmodifiableMap(map);
        Intrinsics.checkNotNullExpressionValue(unmodifiableMap, "unmodifiableMap(map)");
        return unmodifiableMap;
    }
}
