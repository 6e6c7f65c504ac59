/*
 * Popup screen built on BasePopupActivity with the recipes-in-list presenter and view types. It
 * hides the inherited search field after the base onCreate and titles its toolbar with the
 * recipes_in_list string.
 */
package com.dorrolio.android.dorrolio.feature.grocerylist.bottomToolbar.RecipesInGroceryList;

import android.os.Bundle;
import android.view.View;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.feature.popup.base.BasePopupActivity;

import unnamed.RecipesInGroceryListPresenter;
import unnamed.RecipesInGroceryListView;

public class RecipesInGroceryListActivity extends BasePopupActivity<RecipesInGroceryListView, RecipesInGroceryListPresenter> implements RecipesInGroceryListView {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		etSearch.setVisibility(View.GONE);
	}

	@Override
	public String getToolbarTitle() {
		return getString(R.string.recipes_in_list);
	}
}
