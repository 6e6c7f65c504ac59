package unnamed;

import android.content.Context;

import com.dorrolio.android.dorrolio.model.parser.JsonParser;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new AuthUseCaseImpl on every get(); AppComponentImpl wraps it in DoubleCheck, so the
 * app holds one. The providers come in AppComponentImpl's order: preferences, the JsonParser whose
 * Gson the client uses, the Context, the DataParser, the DataRepository.
 */
public final class AuthUseCaseFactory implements Factory<AuthUseCase> {
    public final Provider preferencesProvider;
    public final Provider jsonParserProvider;
    public final Provider contextProvider;
    public final Provider dataParserProvider;
    public final Provider dataRepositoryProvider;

    public AuthUseCaseFactory(Provider preferencesProvider, Provider jsonParserProvider, Provider contextProvider,
                              Provider dataParserProvider, Provider dataRepositoryProvider) {
        this.preferencesProvider = preferencesProvider;
        this.jsonParserProvider = jsonParserProvider;
        this.contextProvider = contextProvider;
        this.dataParserProvider = dataParserProvider;
        this.dataRepositoryProvider = dataRepositoryProvider;
    }

    public static AuthUseCaseFactory create(Provider preferencesProvider, Provider jsonParserProvider,
                                            Provider contextProvider, Provider dataParserProvider,
                                            Provider dataRepositoryProvider) {
        return new AuthUseCaseFactory(preferencesProvider, jsonParserProvider, contextProvider,
                dataParserProvider, dataRepositoryProvider);
    }

    @Override
    public AuthUseCase get() {
        return new AuthUseCaseImpl((Preferences) preferencesProvider.get(), (JsonParser) jsonParserProvider.get(),
                (Context) contextProvider.get(), (DataParser) dataParserProvider.get(),
                (DataRepository) dataRepositoryProvider.get());
    }
}
