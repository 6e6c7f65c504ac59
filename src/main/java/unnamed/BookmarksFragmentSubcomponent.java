/*
 * Dagger Android injection for BookmarksFragment. The nested Factory gets the fragment through
 * @BindsInstance and returns a subcomponent whose inject call fills that fragment's fields.
 */
package unnamed;

import com.dorrolio.android.dorrolio.feature.bookmarks.view.BookmarksFragment;

import dagger.BindsInstance;
import dagger.android.AndroidInjector;

/**
 * Injects one BookmarksFragment; AppComponentImpl maps BookmarksFragment.class to this subcomponent's factory.
 */
public interface BookmarksFragmentSubcomponent extends AndroidInjector<BookmarksFragment> {

  interface Factory extends AndroidInjector.Factory<BookmarksFragment> {

    @Override
    BookmarksFragmentSubcomponent create(@BindsInstance BookmarksFragment instance);
  }
}
