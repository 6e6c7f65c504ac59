/*
 * Supplies the dagger.android injector for RestorePurchaseFragment; its Factory receives the
 * fragment through @BindsInstance, so the fragment is a binding inside each subcomponent it
 * creates.
 */
package unnamed;

import com.dorrolio.android.dorrolio.feature.purchase.view.RestorePurchaseFragment;

import dagger.BindsInstance;
import dagger.android.AndroidInjector;

/**
 * Injects one RestorePurchaseFragment; AppComponentImpl maps RestorePurchaseFragment.class to this subcomponent's factory.
 */
public interface RestorePurchaseFragmentSubcomponent extends AndroidInjector<RestorePurchaseFragment> {

  interface Factory extends AndroidInjector.Factory<RestorePurchaseFragment> {

    @Override
    RestorePurchaseFragmentSubcomponent create(@BindsInstance RestorePurchaseFragment instance);
  }
}
