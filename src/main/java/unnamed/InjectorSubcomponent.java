/*
 * Dagger Android subcomponent that injects one instance, which is passed to its Factory's create
 * method through @BindsInstance.
 */
package unnamed;

import dagger.BindsInstance;
import dagger.android.AndroidInjector;

public interface InjectorSubcomponent extends AndroidInjector {

  interface Factory extends AndroidInjector.Factory {

    @Override
    AndroidInjector create(@BindsInstance Object instance);
  }

}
