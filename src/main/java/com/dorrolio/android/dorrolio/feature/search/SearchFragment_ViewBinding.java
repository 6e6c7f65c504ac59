/*
 * Wires SearchFragment's annotated fields and handlers to views found under the source view. The
 * constructor looks up each view by id and stores it in the fragment's field. It also attaches a
 * text watcher that calls searchTextChanged, and debounced click listeners for the overlay, the
 * three filter buttons and tvCancel. The binding keeps its own references to the views that carry
 * listeners, so unbind can detach those listeners after it has nulled the fragment's fields.
 * unbind works once; a second call throws.
 */
package com.dorrolio.android.dorrolio.feature.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.ui.view.DorroLioSearchView;

public class SearchFragment_ViewBinding implements Unbinder {
    public SearchFragment target;

    /**
     * Held separately from target's fields so listeners can still be removed after unbind has
     * nulled those fields.
     */
    public View etSearchView;
    public TextWatcher searchTextWatcher;
    public View transparentView;
    public View btnAllRecipeView;
    public View btnOwnRecipeView;
    public View btnSharedRecipeView;
    public View cancelView;

    public SearchFragment_ViewBinding(final SearchFragment target, View source) {
        this.target = target;

        target.rvRecipes = Utils.findRequiredViewAsType(source, R.id.rvRecipes, "field 'rvRecipes'", RecyclerView.class);
        target.llRecipeInFolderNavButtons = Utils.findRequiredViewAsType(source, R.id.llRecipeInFolderNavButtons, "field 'llRecipeInFolderNavButtons'", LinearLayout.class);
        // Kept as a plain View so the watcher can be added after the cast. The description string
        // only shows up in the exception thrown when the id is missing.
        View view = Utils.findRequiredView(source, R.id.etSearch, "field 'etSearch' and method 'searchTextChanged'");
        target.etSearch = Utils.castView(view, R.id.etSearch, "field 'etSearch'", DorroLioSearchView.class);
        etSearchView = view;
        // Only afterTextChanged forwards. It also fires for programmatic changes such as
        // setText("") in clearSearchText and append in onViewCreated.
        searchTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.searchTextChanged();
            }
        };
        ((TextView) view).addTextChangedListener(searchTextWatcher);
        view = Utils.findRequiredView(source, R.id.vTransparent, "field 'vTransparent' and method 'onTransparentViewClicked'");
        target.vTransparent = view;
        transparentView = view;
        // The debouncing listener turns rapid repeated taps into one handler call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onTransparentViewClicked();
            }
        });
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.btnAllRecipe, "field 'btnAllRecipe' and method 'btnAllRecipeClick'");
        target.btnAllRecipe = Utils.castView(view, R.id.btnAllRecipe, "field 'btnAllRecipe'", TextView.class);
        btnAllRecipeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.btnAllRecipeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnOwnRecipe, "field 'btnOwnRecipe' and method 'btnOwnRecipeClick'");
        target.btnOwnRecipe = Utils.castView(view, R.id.btnOwnRecipe, "field 'btnOwnRecipe'", TextView.class);
        btnOwnRecipeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.btnOwnRecipeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSharedRecipe, "field 'btnSharedRecipe' and method 'btnSharedRecipeClick'");
        target.btnSharedRecipe = Utils.castView(view, R.id.btnSharedRecipe, "field 'btnSharedRecipe'", TextView.class);
        btnSharedRecipeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.btnSharedRecipeClick();
            }
        });
        // tvCancel binds a method but no field, so only cancelView keeps a reference to it.
        view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onCancelClicked'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onCancelClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SearchFragment target = this.target;
        // Guards against a second unbind; nulling target first makes any later call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvRecipes = null;
        target.llRecipeInFolderNavButtons = null;
        target.etSearch = null;
        target.vTransparent = null;
        target.root = null;
        target.btnAllRecipe = null;
        target.btnOwnRecipe = null;
        target.btnSharedRecipe = null;

        ((TextView) etSearchView).removeTextChangedListener(searchTextWatcher);
        // The watcher was removed just above through etSearchView, because target.etSearch is
        // already null at this point.
        searchTextWatcher = null;
        etSearchView = null;
        transparentView.setOnClickListener(null);
        transparentView = null;
        btnAllRecipeView.setOnClickListener(null);
        btnAllRecipeView = null;
        btnOwnRecipeView.setOnClickListener(null);
        btnOwnRecipeView = null;
        btnSharedRecipeView.setOnClickListener(null);
        btnSharedRecipeView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
