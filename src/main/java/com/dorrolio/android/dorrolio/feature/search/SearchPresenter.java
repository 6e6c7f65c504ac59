package com.dorrolio.android.dorrolio.feature.search;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import unnamed.BaseListPresenter;
import unnamed.BasePresenter;
import unnamed.Logger;

/**
 * Presenter of the old search screen: finds the recipes in which every word of the query occurs
 * in the name, an ingredient or a tag, as the current search does. The last search started wins.
 */
public class SearchPresenter extends BasePresenter<SearchView> {

    public Disposable searchSubscription = null;

    @Inject
    public SearchPresenter() {
    }

    @Override
    public void detach() {
        disposeSearch();
        super.detach();
    }

    public void searchRecipes(String query) {
        disposeSearch();
        if (isAttached()) {
            getView().showProgress();
        }
        final String words = query == null ? "" : query;
        searchSubscription = localSource.getAllRecipes()
                .map(all -> BaseListPresenter.search(all, words))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(recipes -> {
                    if (isAttached()) {
                        getView().hideProgress();
                        getView().showRecipes(recipes);
                    }
                }, Logger::logError);
    }

    private void disposeSearch() {
        if (searchSubscription != null) {
            searchSubscription.dispose();
            searchSubscription = null;
        }
    }
}
