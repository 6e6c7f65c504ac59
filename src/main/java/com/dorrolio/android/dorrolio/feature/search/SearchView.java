package com.dorrolio.android.dorrolio.feature.search;

import com.dorrolio.android.dorrolio.data.Recipe;

import java.util.List;

import unnamed.MvpView;

/**
 * The old search screen as its presenter sees it.
 */
public interface SearchView extends MvpView {

    void showProgress();

    void hideProgress();

    SearchView showRecipes(List<Recipe> recipes);
}
