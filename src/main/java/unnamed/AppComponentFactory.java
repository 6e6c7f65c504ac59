/*
 * Builds the app's object graph by hand. builder() returns a builder that takes an Android
 * Context, and build() creates an AppComponent whose constructor runs initialize. initialize fills
 * the provider fields in dependency order, so each factory only receives providers that already
 * exist. Some providers pass through yo.a before they are stored, and others are stored as
 * created. database() and databaseComponent() read those finished fields, so they rely on
 * construction having completed.
 */
package unnamed;

import android.content.Context;

import javax.inject.Provider;

public final class AppComponentFactory {
    private AppComponentFactory() {}

    public static BaseComponent.Builder builder() {
        return new AppComponentBuilder();
    }

    /**
     * All provider fields are public and mutable, but only initialize assigns them. Any field read
     * before initialize runs is still null.
     */
    public static final class AppComponent extends BaseComponent {
        public Provider preferencesProvider;
        public Provider contextProvider;
        public Provider workerProvider;
        public Provider repositoryProvider;
        public Provider httpClientProvider;
        public Provider apiServiceProvider;
        public Provider databaseProvider;
        public Provider preferenceEditorProvider;
        public Provider syncSourceProvider;
        public Provider syncTaskProvider;
        public Provider uploadTaskProvider;
        public Provider backupTaskProvider;
        public Provider databaseComponentProvider;
        public final AppComponent self = this;

        @Override // BaseComponent
        public Database database() {
            return (Database) databaseProvider.get();
        }

        @Override // BaseComponent
        public DatabaseComponent databaseComponent() {
            return (DatabaseComponent) databaseComponentProvider.get();
        }

        public final void initialize(final Context context) {
            // The preferences provider is created first because its factory takes no other
            // provider, and later tasks depend on it.
            preferencesProvider = yo.a(PreferencesFactory.create());
            // contextProvider is assigned inside this argument list. It is therefore set before
            // RepositoryFactory and every later factory read it. Moving this assignment below
            // those calls would hand them null.
            workerProvider = WorkerSourceFactory.create(
                contextProvider = sF.a(context),
                IoSchedulerFactory.create(),
                MainSchedulerFactory.create()
            );
            repositoryProvider = yo.a(RepositoryFactory.create(contextProvider, workerProvider));

            httpClientProvider = HttpClientFactory.create(
                contextProvider,
                HttpLoggingFactory.create(),
                HttpHeadersFactory.create()
            );

            apiServiceProvider = yo.a(ApiServiceFactory.create(contextProvider));

            // The database needs the HTTP client and API service providers, so both must be built
            // above this call.
            databaseProvider = yo.a(DatabaseFactory.create(
                IoSchedulerFactory.create(),
                MainSchedulerFactory.create(),
                DatabaseConfigFactory.create(),
                httpClientProvider,
                apiServiceProvider
            ));

            preferenceEditorProvider = PreferenceEditorFactory.create(IoSchedulerFactory.create());

            syncSourceProvider = SyncSourceFactory.create(
                contextProvider,
                databaseProvider,
                preferenceEditorProvider,
                MainSchedulerFactory.create()
            );

            // databaseProvider fills two parameter slots here. The argument order has to match
            // SyncTaskFactory.create's parameters, because every argument is the same raw Provider
            // type.
            syncTaskProvider = SyncTaskFactory.create(
                preferencesProvider,
                repositoryProvider,
                syncSourceProvider,
                databaseProvider,
                databaseProvider
            );

            // Nine arguments go in here, with databaseProvider in three slots. Swapping any two of
            // them would still compile, because all of them are raw Providers.
            uploadTaskProvider = UploadTaskFactory.create(
                contextProvider,
                repositoryProvider,
                databaseProvider,
                syncSourceProvider,
                preferencesProvider,
                databaseProvider,
                IoSchedulerFactory.create(),
                MainSchedulerFactory.create(),
                databaseProvider
            );

            backupTaskProvider = BackupTaskFactory.create(
                preferencesProvider,
                databaseProvider,
                syncSourceProvider,
                databaseProvider
            );

            // Built last because it needs the sync, upload and backup task providers created just
            // above.
            databaseComponentProvider = yo.a(DatabaseComponentFactory.create(
                IoSchedulerFactory.create(),
                MainSchedulerFactory.create(),
                syncTaskProvider,
                uploadTaskProvider,
                backupTaskProvider
            ));
        }

        public AppComponent(Context context) {
            initialize(context);
        }
    }

    public static final class AppComponentBuilder implements BaseComponent.Builder {
        public Context context;

        private AppComponentBuilder() {}

        @Override // BaseComponent.Builder
        public BaseComponent build() {
            // context is still null when setContext was never called. It is passed through j00.a
            // before the component is constructed and initialized.
            j00.a(context, Context.class);
            return new AppComponent(context);
        }

        @Override // BaseComponent.Builder
        public AppComponentBuilder setContext(Context context) {
            // Stores whatever j00.b returns for the given context, and returns the builder so
            // calls can be chained.
            this.context = (Context) j00.b(context);
            return this;
        }
    }
}
