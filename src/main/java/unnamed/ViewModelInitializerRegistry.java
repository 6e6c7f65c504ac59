/*
 * Collects one ViewModel initializer per class and builds a ViewModelProvider.Factory from them;
 * the LinkedHashMap keeps registration order.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ViewModelInitializerRegistry {
    public final Map initializers = new LinkedHashMap();

    public final void addInitializer(KClass clazz, Function1 initializer) {
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        // A second initializer for the same class throws IllegalArgumentException naming that
        // class, and the first initializer stays in place.
        if (this.initializers.containsKey(clazz)) {
            throw new IllegalArgumentException(("A `initializer` with the same `clazz` has already been added: " + ClassNames.canonicalName(clazz) + '.').toString());
        }
        this.initializers.put(clazz, new ViewModelInitializer(clazz, initializer));
    }

    public final ViewModelProvider.Factory build() {
        return InitializerFactories.INSTANCE.create(this.initializers.values());
    }
}
