package unnamed;

import java.util.List;

/**
 * The view of BookmarksFragment, to which RecipeListPresenter hands the bookmarked links.
 */
public interface MealPlanListView extends MvpView {
    void showBookmarks(List<String> bookmarks);
}
