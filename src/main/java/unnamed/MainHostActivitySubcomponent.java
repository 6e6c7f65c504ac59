package unnamed;

import com.dorrolio.android.dorrolio.feature.main.view.MainHostActivity;

import dagger.BindsInstance;
import dagger.android.AndroidInjector;

/**
 * Injects one MainHostActivity; AppComponentImpl maps MainHostActivity.class to this subcomponent's factory.
 */
public interface MainHostActivitySubcomponent extends AndroidInjector<MainHostActivity> {

  interface Factory extends AndroidInjector.Factory<MainHostActivity> {

    @Override
    MainHostActivitySubcomponent create(@BindsInstance MainHostActivity instance);
  }
}
