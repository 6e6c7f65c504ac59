/*
 * Declares a Dagger injector whose builder creates an AndroidInjector with the given instance
 * bound into the graph.
 */
package unnamed;

import dagger.BindsInstance;
import dagger.android.AndroidInjector;

public interface ActivityInjectorComponent extends AndroidInjector {
    interface Builder extends AndroidInjector.Factory {
        @Override
        AndroidInjector create(@BindsInstance Object instance);
    }
}
