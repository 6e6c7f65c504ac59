package unnamed;

import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * The loading flag can be read and set; enabled can only be set.
 */
public interface PhotoViewState {
    boolean isLoading();

    void setLoading(boolean loading);

    void setEnabled(boolean enabled);

    Observable getMediaList();

    boolean isEmpty();

    Single getRecipe();

    void clearSelection();

}
