package unnamed;

import com.dorrolio.android.dorrolio.feature.auth.view.SignUpFragment;

import dagger.BindsInstance;
import dagger.android.AndroidInjector;

/**
 * Injects one SignUpFragment; AppComponentImpl maps SignUpFragment.class to this subcomponent's factory.
 */
public interface SignUpFragmentSubcomponent extends AndroidInjector<SignUpFragment> {

  interface Factory extends AndroidInjector.Factory<SignUpFragment> {

    @Override
    SignUpFragmentSubcomponent create(@BindsInstance SignUpFragment instance);
  }
}
