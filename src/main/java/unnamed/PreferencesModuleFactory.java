/*
 * Dagger factory that turns the context from contextProvider into an AppPreferences on each get.
 */
package unnamed;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new AppPreferences on every get(). Nothing is cached here.
 */
public final class PreferencesModuleFactory implements Factory<AppPreferences> {
    /**
     * Raw provider: get casts its value to Context, so a value of another type fails there with
     * ClassCastException.
     */
    public final Provider contextProvider;

    public PreferencesModuleFactory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static PreferencesModuleFactory create(Provider contextProvider) {
        return new PreferencesModuleFactory(contextProvider);
    }

    @Override
    public AppPreferences get() {
        return new AppPreferences((Context) this.contextProvider.get());
    }
}
