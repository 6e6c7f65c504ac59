/*
 * Exposes a data store provider, a preferences object and a readiness flag.
 */
package unnamed;

public interface PreferencesStore {
    DataStoreProvider getDataStore();
    androidx.datastore.preferences.protobuf.y getPreferences();
    boolean isReady();
}
