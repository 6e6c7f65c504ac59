package unnamed;

import com.dorrolio.android.dorrolio.data.Recipe;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

/**
 * The loading flag can be read and set; enabled can only be set.
 */
public interface PhotoViewState {
    boolean isLoading();

    void setLoading(boolean loading);

    void setEnabled(boolean enabled);

    Observable<List<Recipe>> getMediaList();

    boolean isEmpty();

    Single<Long> loadTimestamp();

    void clearSelection();

}
