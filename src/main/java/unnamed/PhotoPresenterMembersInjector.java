/*
 * Static setters, one for each injected field of CreatePhotoPresenter, each assigning its argument
 * straight to that field with no null check.
 */
package unnamed;

import android.content.Context;

/**
 * Sets the injected fields of CreatePhotoPresenter; PhotoPresenterFactory calls it. The
 * repositories have their fields in BasePresenter.
 */
public final class PhotoPresenterMembersInjector {
    /**
     * Private constructor: the class only holds static methods and is never instantiated.
     */
    private PhotoPresenterMembersInjector() {
    }

    public static void injectMediaRepository(CreatePhotoPresenter instance, AuthUseCase authUseCase) {
        instance.remoteSource = authUseCase;
    }

    public static void injectRecipeRepository(CreatePhotoPresenter instance, DataRepository dataRepository) {
        instance.localSource = dataRepository;
    }

    public static void injectPhotoViewState(CreatePhotoPresenter instance, RecipeUploadManager photoViewState) {
        instance.syncManager = photoViewState;
    }

    public static void injectSessionStore(CreatePhotoPresenter instance, Preferences preferences) {
        instance.preferences = preferences;
    }

    public static void injectContext(CreatePhotoPresenter instance, Context context) {
        instance.context = context;
    }
}
