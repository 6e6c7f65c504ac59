package unnamed;

import com.dorrolio.android.dorrolio.feature.auth.view.SignInFragment;

import dagger.BindsInstance;
import dagger.android.AndroidInjector;

/**
 * Injects one SignInFragment; AppComponentImpl maps SignInFragment.class to this subcomponent's factory.
 */
public interface SignInFragmentSubcomponent extends AndroidInjector<SignInFragment> {

  interface Factory extends AndroidInjector.Factory<SignInFragment> {

    @Override
    SignInFragmentSubcomponent create(@BindsInstance SignInFragment instance);
  }
}
