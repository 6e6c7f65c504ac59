package unnamed;

/**
 * The loading flag can be read and set; enabled can only be set.
 */
public interface PhotoViewState {
    boolean isLoading();

    void setLoading(boolean loading);

    void setEnabled(boolean enabled);

    Disposable getMediaList();

    boolean isEmpty();

    Completable getRecipe();

    void clearSelection();

}
