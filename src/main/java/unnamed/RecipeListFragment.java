/*
 * Base screen for recipe lists: subclasses supply the view binding, and this class wires a
 * RecyclerView adapter and a search view to the presenter. Search state and query changes, back
 * presses and every resume are forwarded to the presenter, which calls back through showRecipes,
 * clearSearch and popBack. Tapping a row navigates to the recipe preview destination, passing the
 * recipe's local ID. binding is null until onViewCreated calls createBinding, so the methods that
 * use it need that call to have happened.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import com.dorrolio.RecipeSearchView;
import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.data.Recipe;
import com.dorrolio.android.dorrolio.feature.base.BaseScreenFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;

public abstract class RecipeListFragment<V extends RecipeListBaseView, P extends RecipeListBasePresenter> extends BaseScreenFragment<V, P> implements RecipeListBaseView, ActionDialogListener {

	public ListContainerView binding;

	/**
	 * Field initializers run in order, so the listener exists before the adapter below receives it
	 * in its constructor.
	 */
	public final ViewItemClickListener itemClickListener = new ViewItemClickListener();
	public final RecipeListAdapter adapter = new RecipeListAdapter(this.itemClickListener);

	public abstract ListContainerView createBinding();

	public void setupRecyclerView() {
		ListContainerView lb = this.binding;
		lb.recyclerView.setAdapter(this.adapter);
		// setHasFixedSize tells RecyclerView that changes to the list contents won't change the
		// RecyclerView's own size.
		lb.recyclerView.setHasFixedSize(true);
	}

	public void bindListeners() {
		ListContainerView lb = this.binding;
		lb.searchView.setStateListener(new RecipeSearchView.StateListener() {
			@Override
			public void onSearchStateChanged(boolean state) {
				// true means search became active; the early return keeps onSearchDeactivated from
				// also being called.
				if (state) {
					((RecipeListBasePresenter) RecipeListFragment.this.presenter)
							.onSearchActivated();
					return;
				}
				((RecipeListBasePresenter) RecipeListFragment.this.presenter)
						.onSearchDeactivated();
			}

			@Override
			public void onQueryTextChanged(String query) {
				((RecipeListBasePresenter) RecipeListFragment.this.presenter)
						.onQueryChanged(query);
			}
		});
	}

	@Override
	public void showRecipes(List recipes) {
		List list = recipes;
		// collectionSizeOrDefault presizes the list to the input's size when it is a Collection,
		// and to 10 otherwise.
		ArrayList<RecipeListAdapter.ViewItem> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
		for (Object item : list) {
			Recipe it = (Recipe) item;
			destination.add(this.toViewItem(it));
		}
		// Replaces the adapter's items with the newly mapped list.
		this.adapter.submitList(destination);
	}

	@Override
	public void clearSearch() {
		ListContainerView binding = this.binding;
		binding.searchView.resetSearch();
	}

	@Override
	public boolean onBackPressed() {
		((RecipeListBasePresenter) this.presenter).onBackButtonClicked();
		// Returning true reports the back press as handled, leaving the presenter to decide
		// whether to call popBack.
		return true;
	}

	@Override
	public void popBack() {
		// Navigation failures, such as no NavController being found for this fragment, are printed
		// and swallowed rather than crashing the screen.
		try {
			NavHostFragment.findNavController(this).popBackStack();
		} catch (Throwable error) {
			error.printStackTrace();
		}
	}

	public void initializeContent() {
		((RecipeListBasePresenter) this.presenter).onUpdateViewState();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, not just the first, so the presenter refreshes the view state each
		// time the screen comes back.
		this.initializeContent();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The order matters: binding must exist before the RecyclerView and the search listeners
		// are set up on it.
		this.binding = this.createBinding();
		this.setupRecyclerView();
		this.bindListeners();
	}

	public void navigateToRecipePreview(RecipeListAdapter.ViewItem viewItem, int position) {
		try {
			Bundle navArgs = BundleKt
					.bundleOf(TuplesKt.to("recipeLocalId", viewItem.getLocalRecipeId()));
			NavOptions navOptions = new NavOptions.Builder()
					.setEnterAnim(R.anim.slide_in_right)
					.setExitAnim(R.anim.slide_out_left)
					.setPopEnterAnim(R.anim.slide_in_left)
					.setPopExitAnim(R.anim.slide_out_right)
					.build();

			NavHostFragment.findNavController(this)
					.navigate(R.id.recipePreviewDest, navArgs, navOptions);
		} catch (Throwable error) {
			error.printStackTrace();
		}
	}

	public final RecipeListAdapter.ViewItem toViewItem(Recipe recipe) {
		String localRecipeId = recipe.getLocalRecipeId();
		String name = recipe.getName();
		return new RecipeListAdapter.ViewItem(
				localRecipeId,
				name == null ? "" : name,
				UiExtensions.getCoverImageUrl(recipe),
				UiExtensions.touchFirstFolder(recipe)
		);
	}

	public final class ViewItemClickListener
			implements RecipeListAdapter.ItemClickListener {

		@Override
		public void onItemClick(RecipeListAdapter.ViewItem viewItem, int position) {
			RecipeListFragment.this.navigateToRecipePreview(viewItem, position);
		}
	}

}
