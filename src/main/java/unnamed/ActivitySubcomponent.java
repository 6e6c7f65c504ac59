/*
 * Dagger Android injector whose nested factory binds the passed activity object into the graph it
 * creates.
 */
package unnamed;

import dagger.BindsInstance;
import dagger.android.AndroidInjector;

public interface ActivitySubcomponent extends AndroidInjector {

    interface Builder extends AndroidInjector.Factory {
        @Override
        AndroidInjector create(@BindsInstance Object activity);
    }
}
