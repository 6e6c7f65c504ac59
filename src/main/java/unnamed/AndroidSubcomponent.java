/*
 * Dagger Android injector whose nested factory builds an injector around a bound instance object.
 */
package unnamed;

import dagger.BindsInstance;
import dagger.android.AndroidInjector;

public interface AndroidSubcomponent extends AndroidInjector {

  public interface Builder extends AndroidInjector.Factory {
    @Override
    public AndroidInjector create(@BindsInstance Object instance);
  }
}
