/*
 * Dagger factory that wires DataRepositoryImpl. Each get() opens a new DatabaseOpenHelper on the
 * provided Context, asks SettingsStoreFactory for the parser and adds the provided Preferences.
 */
package unnamed;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new DataRepositoryImpl, with its own database helper and JsonParser, on every get().
 * Nothing is cached here; AppComponentImpl wraps it in a DoubleCheck.
 */
public final class DataRepositoryFactory implements Factory<DataRepository> {
    public final Provider contextProvider;
    public final Provider preferencesProvider;
    /**
     * A typed SettingsStoreFactory rather than a raw Provider; its get() supplies the JsonParser
     * that the DataRepositoryImpl constructor takes.
     */
    public final SettingsStoreFactory parserFactory;

    public DataRepositoryFactory(Provider contextProvider, Provider preferencesProvider,
                                 SettingsStoreFactory parserFactory) {
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
        this.parserFactory = parserFactory;
    }

    public static DataRepositoryFactory create(Provider contextProvider, Provider preferencesProvider,
                                               SettingsStoreFactory parserFactory) {
        return new DataRepositoryFactory(contextProvider, preferencesProvider, parserFactory);
    }

    @Override
    public DataRepository get() {
        // The Context is cast from an untyped Provider, so a wrong binding fails here with
        // ClassCastException.
        return new DataRepositoryImpl(new DatabaseOpenHelper((Context) this.contextProvider.get()),
                this.parserFactory.get(), (Preferences) this.preferencesProvider.get());
    }
}
