/*
 * Supplies JsonParser objects to the graph and fills their store field only after construction, so
 * JsonParser's constructor sees that field unset.
 */
package unnamed;

import com.dorrolio.android.dorrolio.model.parser.JsonParser;
import com.dorrolio.android.dorrolio.model.parser.JsonParserMembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new JsonParser on every get() and injects its Preferences. Nothing is cached here.
 */
public final class SettingsStoreFactory implements Factory<JsonParser> {
    public final Provider preferencesProvider;

    public SettingsStoreFactory(Provider preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    public static SettingsStoreFactory create(Provider preferencesProvider) {
        return new SettingsStoreFactory(preferencesProvider);
    }

    @Override
    public JsonParser get() {
        JsonParser parser = new JsonParser();
        // The cast means the Provider must yield a Preferences; the Provider is asked once for
        // each parser built.
        JsonParserMembersInjector.injectStore(parser, (Preferences) this.preferencesProvider.get());
        return parser;
    }
}
