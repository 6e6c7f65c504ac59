/*
 * Shows a popup recipe list with three tabs (all, own and shared recipes), plus a button that
 * opens the share-accounts screen. Each tab click first refreshes the share-accounts button from
 * the presenter and then, unless a load is running, highlights its segment and asks the presenter
 * for the matching list. When recipes arrive through showRecipes, the tab row is revealed only for
 * a logged-in user. Tapping a recipe opens the recipe view screen with the recipe id in the
 * intent.
 */
package com.dorrolio.android.dorrolio.feature.popup.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.data.Recipe;
import com.dorrolio.android.dorrolio.feature.editviewrecipe.view.ViewRecipeActivity;
import com.dorrolio.android.dorrolio.feature.popup.base.BasePopupActivity;
import com.dorrolio.android.dorrolio.feature.shareaccount.ShareAccountActivity;

import java.util.List;

import unnamed.AllRecipesPresenter;
import unnamed.AllRecipesView;

public class AllRecipesActivity extends BasePopupActivity<AllRecipesView, AllRecipesPresenter> implements AllRecipesView {

    /**
     * Launches this popup from another activity, tagging the intent with the int extra
     * "activity_intent_start" set to 0.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, AllRecipesActivity.class);
        intent.putExtra("activity_intent_start", 0);
        context.startActivity(intent);
    }

    @BindView(R.id.llRecipeInFolderNavButtons)
    LinearLayout llRecipeInFolderNavButtons;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.btnAllRecipe)
    TextView btnAllRecipe;
    @BindView(R.id.btnOwnRecipe)
    TextView btnOwnRecipe;
    @BindView(R.id.btnSharedRecipe)
    TextView btnSharedRecipe;
    @BindView(R.id.btnShareAccounts)
    Button btnShareAccounts;

    @OnClick(R.id.btnAllRecipe)
    public void btnAllRecipeClick() {
        // The visibility refresh runs before the tab method, so it still happens when the tab
        // switch is dropped during a load.
        updateShareAccountsVisibility();
        selectAllRecipesTab();
    }

    @OnClick(R.id.btnOwnRecipe)
    public void btnOwnRecipeClick() {
        updateShareAccountsVisibility();
        selectOwnRecipesTab();
    }

    @OnClick(R.id.btnSharedRecipe)
    public void btnSharedRecipeClick() {
        updateShareAccountsVisibility();
        selectSharedRecipesTab();
    }

    @OnClick(R.id.btnShareAccounts)
    public void btnShareAccountsClick() {
        // Only opens the share-accounts screen; the current list and tab highlight stay as they
        // are.
        ShareAccountActivity.start(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and shows the divider for this screen every time it is
        // created.
        divider.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showRecipes(List<Recipe> recipes) {
        super.showRecipes(recipes);
        // For a guest, this method does not touch the tab row or the share-accounts button, so
        // they keep whatever visibility they already had.
        if(presenter.isUserLoggedIn()) {
            llRecipeInFolderNavButtons.setVisibility(View.VISIBLE);
            updateShareAccountsVisibility();
        }
    }

    public final void selectAllRecipesTab() {
        // While a load is running, a tap on a tab is dropped, highlight and load alike, so the
        // highlighted tab always matches the list shown.
        if (presenter.isLoading()) {
            return;
        }
        // Each tab sets all three backgrounds: its own segment gets the "_selected" drawable and
        // the other two get plain ones. The left, center and right shapes must stay matched to the
        // button order.
        btnAllRecipe.setBackground(getDrawable(R.drawable.rec_left_selected));
        btnOwnRecipe.setBackground(getDrawable(R.drawable.rec_center));
        btnSharedRecipe.setBackground(getDrawable(R.drawable.rec_right));
        presenter.loadAllRecipes();
    }

    /**
     * Same pattern as selectAllRecipesTab, but it highlights the center segment and loads only the
     * user's own recipes.
     */
    public final void selectOwnRecipesTab() {
        if (presenter.isLoading()) {
            return;
        }
        btnAllRecipe.setBackground(getDrawable(R.drawable.rec_left));
        btnOwnRecipe.setBackground(getDrawable(R.drawable.rec_center_selected));
        btnSharedRecipe.setBackground(getDrawable(R.drawable.rec_right));
        presenter.loadOwnRecipes();
    }

    /**
     * Same pattern again, highlighting the right segment and loading shared recipes.
     */
    public final void selectSharedRecipesTab() {
        if (presenter.isLoading()) {
            return;
        }
        btnAllRecipe.setBackground(getDrawable(R.drawable.rec_left));
        btnOwnRecipe.setBackground(getDrawable(R.drawable.rec_center));
        btnSharedRecipe.setBackground(getDrawable(R.drawable.rec_right_selected));
        presenter.loadSharedRecipes();
    }

    /**
     * Called on every tab click and each time logged-in recipes are shown, so a change in
     * canShareAccounts becomes visible only at those points.
     */
    public final void updateShareAccountsVisibility() {
        boolean shareOwnRecipes = presenter.canShareAccounts();
        btnShareAccounts.setVisibility(shareOwnRecipes ? View.VISIBLE : View.GONE);
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.seg_all);
    }

    @Override
    public void openRecipe(String recipeId) {
        // ViewRecipeActivity receives the recipe id together with this key name, so whatever reads
        // the id there must use the same string.
        String intentKey = "BaseRecipeContract.recipeid";
        ViewRecipeActivity.start(this, recipeId, intentKey);
    }
}
