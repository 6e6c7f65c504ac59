package unnamed;

import android.widget.ImageView;

import com.dorrolio.android.dorrolio.data.Media;

import java.util.List;

/**
 * Screen contract for listing recipes and folders. The shared screen callbacks are inherited from
 * MvpView.
 */
public interface RecipeListView extends MvpView {
  void showTitle(String title);

  void loadThumbnail(Media media, ImageView imageView);

  void showLoading();

  void showMessage(String message);

  void setRefreshing(boolean refreshing);

  void popBack();

  void showRecipes(List recipes);

  void showFolders(List folders);

  void openMedia(Media media);
}
