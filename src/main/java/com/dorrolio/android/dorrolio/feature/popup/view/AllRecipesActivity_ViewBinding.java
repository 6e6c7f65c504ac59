/*
 * Connects AllRecipesActivity's view fields and click methods to the views in source, and undoes
 * the connection in unbind. The constructor lets the base binding set its fields first, then looks
 * up each required view by id, casts it to the field's type and attaches a debouncing click
 * listener that calls the matching activity method. The four clickable views are kept in fields so
 * that unbind can detach their listeners. unbind works only once: it clears the activity's fields,
 * removes the listeners and then lets the base class unbind.
 */
package com.dorrolio.android.dorrolio.feature.popup.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.feature.popup.base.BasePopupActivity_ViewBinding;

public class AllRecipesActivity_ViewBinding extends BasePopupActivity_ViewBinding {
    /**
     * Non-null while bound; unbind sets it to null and uses that to reject a second call.
     */
    public AllRecipesActivity target;

    /**
     * The four clickable views are held only so unbind can remove their listeners after the
     * activity's fields are nulled.
     */
    public View allRecipeButtonView;
    public View ownRecipeButtonView;
    public View sharedRecipeButtonView;
    public View shareAccountsButtonView;

    public AllRecipesActivity_ViewBinding(final AllRecipesActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws if the view is missing from source or has the wrong type,
        // and the quoted description names the field in the error.
        target.llRecipeInFolderNavButtons = Utils.findRequiredViewAsType(source, R.id.llRecipeInFolderNavButtons, "field 'llRecipeInFolderNavButtons'", LinearLayout.class);
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
        // The description names both the field and the click method, because this one lookup
        // serves both the field and the listener.
        view = Utils.findRequiredView(source, R.id.btnAllRecipe, "field 'btnAllRecipe' and method 'btnAllRecipeClick'");
        target.btnAllRecipe = Utils.castView(view, R.id.btnAllRecipe, "field 'btnAllRecipe'", TextView.class);
        allRecipeButtonView = view;
        // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap does not
        // start two tab selections.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnAllRecipeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnOwnRecipe, "field 'btnOwnRecipe' and method 'btnOwnRecipeClick'");
        target.btnOwnRecipe = Utils.castView(view, R.id.btnOwnRecipe, "field 'btnOwnRecipe'", TextView.class);
        ownRecipeButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnOwnRecipeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSharedRecipe, "field 'btnSharedRecipe' and method 'btnSharedRecipeClick'");
        target.btnSharedRecipe = Utils.castView(view, R.id.btnSharedRecipe, "field 'btnSharedRecipe'", TextView.class);
        sharedRecipeButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnSharedRecipeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnShareAccounts, "field 'btnShareAccounts' and method 'btnShareAccountsClick'");
        target.btnShareAccounts = Utils.castView(view, R.id.btnShareAccounts, "field 'btnShareAccounts'", Button.class);
        shareAccountsButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnShareAccountsClick();
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy keeps the activity reachable for clearing its fields after this.target
        // has been set to null.
        AllRecipesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llRecipeInFolderNavButtons = null;
        target.divider = null;
        target.btnAllRecipe = null;
        target.btnOwnRecipe = null;
        target.btnSharedRecipe = null;
        target.btnShareAccounts = null;

        // Each listener is removed so the views stop holding a reference back to the activity.
        allRecipeButtonView.setOnClickListener(null);
        allRecipeButtonView = null;
        ownRecipeButtonView.setOnClickListener(null);
        ownRecipeButtonView = null;
        sharedRecipeButtonView.setOnClickListener(null);
        sharedRecipeButtonView = null;
        shareAccountsButtonView.setOnClickListener(null);
        shareAccountsButtonView = null;

        // The base class unbinds last, after this subclass has cleared its own fields and
        // listeners.
        super.unbind();
    }
}
