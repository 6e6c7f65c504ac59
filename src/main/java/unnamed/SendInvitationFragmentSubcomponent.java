/*
 * Declares the Dagger subcomponent that injects one SendInvitationFragment; its Factory takes the
 * fragment and binds it, so objects built inside this subcomponent can depend on that fragment.
 */
package unnamed;

import com.dorrolio.android.dorrolio.feature.share.view.SendInvitationFragment;

import dagger.BindsInstance;
import dagger.android.AndroidInjector;

/**
 * Injects one SendInvitationFragment; AppComponentImpl maps SendInvitationFragment.class to this subcomponent's factory.
 */
public interface SendInvitationFragmentSubcomponent extends AndroidInjector<SendInvitationFragment> {

  interface Factory extends AndroidInjector.Factory<SendInvitationFragment> {

    @Override
    SendInvitationFragmentSubcomponent create(@BindsInstance SendInvitationFragment instance);
  }
}
