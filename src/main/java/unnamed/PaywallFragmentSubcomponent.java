package unnamed;

import com.dorrolio.android.dorrolio.feature.purchase.view.PaywallFragment;

import dagger.BindsInstance;
import dagger.android.AndroidInjector;

/**
 * Injects one PaywallFragment; AppComponentImpl maps PaywallFragment.class to this subcomponent's factory.
 */
public interface PaywallFragmentSubcomponent extends AndroidInjector<PaywallFragment> {

  interface Factory extends AndroidInjector.Factory<PaywallFragment> {

    @Override
    PaywallFragmentSubcomponent create(@BindsInstance PaywallFragment instance);
  }
}
