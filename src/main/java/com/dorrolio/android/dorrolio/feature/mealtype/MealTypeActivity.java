/*
 * Lets the user schedule a recipe into a meal plan by picking a meal type on a wheel. launch
 * passes the recipe id and date in the intent and stores the callback statically. onCreate reads
 * those extras and asks the presenter to load the recipe. When the recipe arrives through
 * onRecipeLoaded, the screen shows its name, image and up to three folder icons. Wheel scrolls
 * store the chosen index in mealType, Save hands the recipe, type and date to the presenter, and
 * onMealPlanCreated forwards the new plan to the callback and finishes.
 */
package com.dorrolio.android.dorrolio.feature.mealtype;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.core.abstraction.ToolbarActivity;
import com.dorrolio.android.dorrolio.data.MealPlan;
import com.dorrolio.android.dorrolio.data.Recipe;

import java.util.Arrays;
import java.util.List;

import unnamed.ImageLoader;
import unnamed.FolderUtils;
import unnamed.MealTypePresenter;
import unnamed.MealTypeView;

public class MealTypeActivity extends ToolbarActivity<MealTypeView, MealTypePresenter>
        implements MealTypeView, WheelPicker.OnItemSelectedListener {

    /**
     * Wheel index of the chosen meal type; it stays 0 unless the wheel reports a selection.
     */
    public int mealType = 0;

    public interface MealTypeCallback {
        void onNoteSaved(MealPlan mealPlan);
    }

    @BindView(R.id.tvRecipeName) protected TextView tvItemTitle;
    @BindView(R.id.ivRecipeImage) protected ImageView ivRecipeImage;
    @BindView(R.id.ivFirstFolder) protected AppCompatImageView ivFirstFolder;
    @BindView(R.id.ivSecondFolder) protected AppCompatImageView ivSecondFolder;
    @BindView(R.id.ivThirdFolder) protected AppCompatImageView ivThirdFolder;
    @BindView(R.id.main_wheel_left) protected WheelPicker wheel;

    /**
     * Empty placeholder until onRecipeLoaded replaces it, so a Save before then sends this blank
     * recipe.
     */
    public Recipe recipe = new Recipe();
    /**
     * Static so launch can set it before the instance exists; onMealPlanCreated reads it.
     */
    public static MealTypeCallback callback;
    public String scheduledDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentExtras();

        setupWheelListener();

        setupWheelData();
    }

    @Override
    public int obtainLayoutResId() {
        return R.layout.activity_meal_type;
    }

    public final List<String> getBrewList() {
        return Arrays.asList(getResources().getStringArray(R.array.brew_array));
    }

    public final void setupWheelData() {
        List<String> categoryList = getBrewList();
        wheel.setData(categoryList);
        wheel.run();
    }

    public final void setupWheelListener() {
        wheel.setOnItemSelectedListener(this);
    }

    @Override
    public void onItemSelected(WheelPicker wheelPicker, Object o, int i) {
        mealType = i;
    }

    public static void launch(Activity from, String recipeId, String date, MealTypeCallback callback) {
        Intent intent = new Intent(from, MealTypeActivity.class);
        intent.putExtra("id_product_id_meal_type_activity", recipeId);
        intent.putExtra("scheduledDate", date);
        from.startActivity(intent);
        setCallback(callback);
    }

    public static void setCallback(MealTypeCallback callback) {
        MealTypeActivity.callback = callback;
    }

    @OnClick(R.id.btSaveRecipe)
    public void onClickSave() {
        // Sends whatever recipe, mealType and scheduledDate the fields hold when the button is
        // tapped.
        presenter.createMealPlan(recipe, mealType, scheduledDate);
    }

    public final void readIntentExtras() {
        // These keys must match the ones launch writes.
        String recipeId = getIntent().getStringExtra("id_product_id_meal_type_activity");
        scheduledDate = getIntent().getStringExtra("scheduledDate");

        presenter.loadRecipe(recipeId);
    }

    @Override
    public void onRecipeLoaded(Recipe recipe) {
        // Replaces the placeholder before the show methods below read it.
        this.recipe = recipe;

        showRecipeName();
        showRecipeImage();
        showFolders();

    }

    @Override public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onMealPlanCreated(MealPlan mealPlan) {
        // Relies on launch or setCallback having set the static callback.
        callback.onNoteSaved(mealPlan);
        finish();
    }

    public void showFolders() {
        // Only the size and the first three entries of this list are used below.
        List<Integer> folderDrawableIds = FolderUtils.getFolderIcons(recipe.getFolderList());

        // INVISIBLE keeps the icons' layout space, while the per-slot methods use GONE, which
        // removes it.
        if (folderDrawableIds.isEmpty()) {
            ivFirstFolder.setVisibility(View.INVISIBLE);
            ivSecondFolder.setVisibility(View.INVISIBLE);
            ivThirdFolder.setVisibility(View.INVISIBLE);
        } else {
            // For example, one id shows the first icon and hides the other two, two ids show two
            // icons, and three ids show all three.
            showFirstFolder(folderDrawableIds);
            showSecondFolder(folderDrawableIds);
            showThirdFolder(folderDrawableIds);
        }
    }

    public final void showRecipeImage() {
        // The pixel size from the dimension resource is passed so the loader can size the recipe
        // image.
        int imageSize = getResources().getDimensionPixelSize(R.dimen.recipeInFolderImageSize);
        ImageLoader.loadRecipeImage(recipe, ivRecipeImage, imageSize);
    }

    public final void showFirstFolder(List<Integer> folderDrawableIds) {
        loadFolderImage(folderDrawableIds, ivFirstFolder, 0);
    }

    public final void showRecipeName() {
        String recipeName = recipe.getName();
        tvItemTitle.setText(recipeName);
    }

    public final void showSecondFolder(List<Integer> folderDrawableIds) {
        // With fewer than two ids the third slot is hidden too, and showThirdFolder then hides it
        // again.
        if (folderDrawableIds.size() >= 2) {
            loadFolderImage(folderDrawableIds, ivSecondFolder, 1);

        } else {
            ivSecondFolder.setVisibility(View.GONE);
            ivThirdFolder.setVisibility(View.GONE);
        }
    }

    public final void showThirdFolder(List<Integer> folderDrawableIds) {
        // Only exactly three ids show the third icon, so four or more leave it hidden.
        if (folderDrawableIds.size() == 3) {
            loadFolderImage(folderDrawableIds, ivThirdFolder, 2);

        } else {
            ivThirdFolder.setVisibility(View.GONE);
        }
    }

    public final void loadFolderImage(
            List<Integer> folderDrawables, AppCompatImageView ivFolderNumber, int folderNumber){
        // The size checks in the callers keep folderNumber below the list size.
        Integer folderURL = folderDrawables.get(folderNumber);
        ImageLoader.load(folderURL, ivFolderNumber);
        // Visibility is set explicitly because the other paths hide these slots.
        ivFolderNumber.setVisibility(View.VISIBLE);
    }
}
