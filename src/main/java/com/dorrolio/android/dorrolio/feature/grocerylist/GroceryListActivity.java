/*
 * Shows the grocery list grouped by store category. Ingredients from the presenter are sorted into
 * header and item rows by matching their names against keyword string arrays. A second, background
 * list behind it holds the same rows followed by 20 placeholder rows. Taps on rows, tabs, the
 * bottom toolbar, dialogs and the share sheet are forwarded to the presenter, which calls back
 * through showIngredients, clearIngredients, showEmailChooser and startExternalIntent. The two
 * lists are kept index-aligned so that a deletion removes the same position from both, and the
 * current scale is held by the presenter and copied into the adapter.
 */
package com.dorrolio.android.dorrolio.feature.grocerylist;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.core.abstraction.ToolbarActivity;
import com.dorrolio.android.dorrolio.data.Ingredient;
import com.dorrolio.android.dorrolio.feature.TabMainActivity;
import com.dorrolio.android.dorrolio.feature.grocerylist.bottomToolbar.BottomGroceryListToolbar;
import com.dorrolio.android.dorrolio.feature.grocerylist.bottomToolbar.RecipesInGroceryList.RecipesInGroceryListActivity;
import com.dorrolio.android.dorrolio.ui.dialog.bottomsheet.ScalingIngredientBottomSheet;
import com.dorrolio.android.dorrolio.ui.dialog.bottomsheet.ShareRecipeBottomSheet;
import com.dorrolio.android.dorrolio.ui.dialog.dialogfragment.IngredientDialogFragment;
import com.dorrolio.android.dorrolio.ui.view.ActionEditText;

import java.util.ArrayList;
import java.util.List;

import unnamed.CategoryHeader;
import unnamed.IngredientItem;
import unnamed.ItemClickListener;
import unnamed.KeyboardUtils;
import unnamed.PlaceholderItem;

public class GroceryListActivity extends ToolbarActivity<GroceryListView, GroceryListPresenter> implements GroceryListView, BottomGroceryListToolbar.ToolbarEventListener, IngredientDialogFragment.IngredientDialogListener, ShareRecipeBottomSheet.ShareRecipeActions, ScalingIngredientBottomSheet.Callback {
    @BindView(R.id.groceryListBootomToolbar)
    BottomGroceryListToolbar toolbar;
    @BindView(R.id.btnAllItems)
    TextView btnAllItems;
    @BindView(R.id.btnToBuy)
    TextView btnToBuy;
    @BindView(R.id.btnDone)
    TextView btnDone;

    public RecyclerView ingredientsView;
    public IngredientAdapter ingredientAdapter;
    public IngredientDialogFragment ingredientDialog;
    /**
     * Rows for the visible list: CategoryHeader and IngredientItem objects in display order.
     * groupIngredients and clearIngredients replace it with a new list rather than clearing it.
     */
    public List<Object> ingredientItems = new ArrayList<>();
    public RecyclerView backgroundView;
    public IngredientAdapter backgroundAdapter;
    /**
     * The same rows as ingredientItems followed by 20 PlaceholderItem rows, so its positions match
     * the visible list for every real row.
     */
    public List<Object> backgroundItems = new ArrayList<>();


    @Override
    public int obtainLayoutResId () {
        return R.layout.activity_grocery_list;
    }


    public static void startGroceryList ( Activity activity ) {
        Intent intent = new Intent(activity , GroceryListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate ( Bundle savedInstanceState ) {

        super.onCreate(savedInstanceState);
        toolbar.setOnToolbarEventListener(this);
        presenter.onViewCreated();

        presenter.onViewReady();

        // These two calls create the adapters that showIngredients and clearIngredients write to.
        setupIngredientList();
        setupBackgroundList();
    }


    @Override
    public void onResume() {
        super.onResume();

        presenter.onViewResumed();
    }


    @Override
    public void onIngredientSubmitted(ActionEditText editText, String name, String quantity, String unit) {
        // The ingredient is built from the dialog's fields and handed to the presenter, and the
        // keyboard is hidden from the edit text that submitted it.
        Ingredient ingredient = new Ingredient(name, quantity, unit, 1);
        presenter.addIngredient(ingredient);
        KeyboardUtils.hideKeyboard(editText);
    }

    @OnClick(R.id.btnAllItems)
    public void btnAllItemsClick () {
        selectAllItemsTab();
    }

    @OnClick(R.id.btnToBuy)
    public void btnToBuyClick () {
        selectToBuyTab();
    }

    @OnClick(R.id.btnDone)
    public void btnDoneClick () {
        selectDoneTab();
    }

    /**
     * Each tab method highlights one segment of the three-part switch, resets the other two to
     * their normal drawables and asks the presenter for that filter.
     */
    public final void selectAllItemsTab () {
        btnAllItems.setBackground(getDrawable(R.drawable.rec_left_selected));
        btnToBuy.setBackground(getDrawable(R.drawable.rec_center));
        btnDone.setBackground(getDrawable(R.drawable.rec_right));

        presenter.showAllItems();
    }

    public final void selectToBuyTab () {
        btnAllItems.setBackground(getDrawable(R.drawable.rec_left));
        btnToBuy.setBackground(getDrawable(R.drawable.rec_center_selected));
        btnDone.setBackground(getDrawable(R.drawable.rec_right));

        presenter.showItemsToBuy();
    }

    public final void selectDoneTab () {
        btnAllItems.setBackground(getDrawable(R.drawable.rec_left));
        btnToBuy.setBackground(getDrawable(R.drawable.rec_center));
        btnDone.setBackground(getDrawable(R.drawable.rec_right_selected));

        presenter.showDoneItems();
    }


    @Override
    public void onBackPressed() {
        // Back goes through the presenter, the same as the toolbar arrow, instead of simply
        // finishing.
        onBackArrowClicked();
    }


    @Override
    public void onMenuIcon2Clicked ( View view ) {
        showAddIngredientDialog();
    }


    @Override
    public void onBackArrowClicked () {
        presenter.navigateBack();
    }


    /**
     * Finishing after starting the main screen keeps this list out of the back stack.
     */
    @Override
    public void openMainScreen() {
        TabMainActivity.start(this);
        finish();
    }


    @Override
    public void onDelete() {
        showClearListDialog();
    }


    public void showClearListDialog() {
        // The last argument is the action tag; onActionClicked compares against the same literal,
        // so both must change together.
        showActionDialog(getString(R.string.are_you_sure), getString(R.string.clear_grocery_text), getString(R.string.cancel), getString(R.string.accept), "Clear_shopping_list");
    }


    @Override
    public void onActionClicked(String action) {
        // Other action tags are ignored and leave the dialog open.
        if (TextUtils.equals(action, "Clear_shopping_list")) {
            presenter.clearGroceryList();
            dismissActionDialog();
        }
    }


    @Override
    public void onScale() {
        ScalingIngredientBottomSheet.showDialog(this, presenter.getScale());
    }


    @Override
    public void onScaleSelected(double scale) {
        // Every quantity row may change, so the adapter gets the scale and a full redraw. The
        // presenter keeps the value so that later redraws in showIngredients and clearIngredients
        // reuse it.
        ingredientAdapter.setScale(scale);
        ingredientAdapter.notifyDataSetChanged();
        presenter.setScale(scale);
    }


    @Override
    public void onSendList() {
        shareList(presenter.isUserLoggedIn());
    }


    public void shareList(boolean logIn) {
        ShareRecipeBottomSheet.showSheet(this, logIn, true);
    }


    @Override
    public void onShareViaEmail2() {
        presenter.shareViaEmail();
    }


    @Override
    public void showEmailChooser(List<LabeledIntent> emailIntentList) {
        // The last intent becomes the chooser's main target and the rest are offered as extra
        // entries. With three intents, the third is the target and the first two are initial
        // intents. The list passed in is shortened by one.
        if (!emailIntentList.isEmpty()) {
            Intent chooser = Intent.createChooser(emailIntentList.remove(emailIntentList.size() - 1), getString(R.string.send_email_title));
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, emailIntentList.toArray(new LabeledIntent[emailIntentList.size()]));
            startActivity(chooser);
        } else {
            // With no intents, a toast is shown instead of a chooser.
            shortToast(getString(R.string.cannot_send_mail));
        }
    }


    @Override
    public void onShareAsText() {
        presenter.shareAsText();
    }


    @Override
    public void startExternalIntent(Intent intent) {
        // If no activity can handle the intent, a toast is shown instead of a crash.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            shortToast(getString(R.string.cannot_send_text));
        }
    }


    @Override
    public void onShareAsPdf() {
    }


    @Override
    public void onShareWithOtherUser() {
    }


    @Override
    public void onCopyLink() {
    }


    @Override
    public void onPrint() {
        presenter.printList(this);
    }


    @Override
    public void onRecipesInList() {
        startActivity(new Intent(this, RecipesInGroceryListActivity.class));
    }


    /**
     * The dialog reports back through onIngredientSubmitted; the keyboard is opened straight away
     * for typing.
     */
    public final void showAddIngredientDialog() {
        ingredientDialog = IngredientDialogFragment.newInstance(getAppThemeInt());
        ingredientDialog.show(getSupportFragmentManager(), IngredientDialogFragment.ingredientsTag);
        KeyboardUtils.showKeyboard(this);
    }


    public final void removeIngredient(Ingredient ingredient) {
        presenter.removeIngredient(ingredient);
    }


    public final void editIngredient(Ingredient ingredient) {
        presenter.editIngredient(ingredient);
    }


    @Override
    public void showIngredients(List<Ingredient> ingredientList) {
        // An empty list returns without touching either adapter, so any rows already shown remain.
        if(!ingredientList.isEmpty()){
        ingredientAdapter.setScale(presenter.getScale());
            // groupIngredients also replaces backgroundItems with a new empty list, so the copy
            // below starts clean.
            ingredientItems = groupIngredients(ingredientList);

            backgroundItems.addAll(ingredientItems);

            // Twenty placeholders follow the real rows; for 5 grouped rows, the background holds
            // 25.
            for ( int i = 0 ; i < 20 ; i++ ) {
                backgroundItems.add(new PlaceholderItem());

            }

            backgroundAdapter.setItems(backgroundItems);

            ingredientAdapter.setItems(ingredientItems);
        }
    }


    @Override
    public void clearIngredients() {

        // The scale is still reapplied, so the next list uses the presenter's current value.
        ingredientAdapter.setScale(presenter.getScale());

        // Both adapters get new empty lists; unlike setup, no placeholders are added to the
        // background.
        ingredientItems = new ArrayList<>();
        ingredientAdapter.setItems(new ArrayList<>());
        backgroundAdapter.setItems(new ArrayList<>());
    }


    public final void addCategory(String[] names, List<Ingredient> rawList, String categoryName, int image) {
        // Matched ingredients are removed from rawList, so a category added earlier claims an
        // ingredient first.
        List<Ingredient> ingredientList = extractIngredientsByKeywords(names, rawList);

        // buildCategoryRows writes its rows straight into ingredientItems and returns an empty
        // list, so the addAll below adds nothing more.
        List temp = buildCategoryRows(ingredientList, categoryName, image);
        ingredientItems.addAll(temp);

    }


    public final List<Ingredient> extractIngredientsByKeywords(String[] names, List<Ingredient> rawList) {

        List<Ingredient> temp = new ArrayList<>();


        for ( Ingredient ingredient : rawList ) {

            for ( String key : names ) {

                // Keywords are lower-cased like the name, so matching ignores case.
                key = key.toLowerCase();

                // The keyword must start a word. "ground beef" and "beef stew" both match "beef".
                if ( (" " + ingredient.getName().toLowerCase()).contains(" " + key) ) {
                    temp.add(ingredient);

                    // Stops at the first matching keyword, so one ingredient is not added twice to
                    // the same category.
                    break;
                }
            }
        }

        // Taking them out of the caller's rawList is what stops later categories and the Other
        // group from listing them again.
        rawList.removeAll(temp);

        return temp;
    }


    public final List<Object> groupIngredients(List<Ingredient> ingredientList) {

        // Both lists are replaced rather than cleared, so lists handed to adapters earlier are not
        // altered by the rebuild.
        ingredientItems = new ArrayList<>();
        backgroundItems = new ArrayList<>();

        buildCategorizedItems(ingredientList);

        return ingredientItems;
    }


    public final void buildCategorizedItems(List<Ingredient> ingredientList) {

        // Works on a copy, so the caller's list keeps every entry while matched ones are taken out
        // of rawList.
        List<Ingredient> rawList = new ArrayList<>(ingredientList);

        // These numbers are passed to CategoryHeader as its image argument.
        int canned_CategoryId = 37;
        int meat_CategoryId = 6;
        int dressings_CategoryId = 9;
        int deli_CategoryId = 29;
        int seafood_CategoryId = 56;
        int frozen_CategoryId = 41;
        int bakery_CategoryId = 13;
        int dairy_CategoryId = 26;
        int pasta_CategoryId = 11;
        int breakfast_CategoryId = 3;
        int seasoning_CategoryId = 20;
        int fuit_CategoryId = 21;
        int vegetables_CategoryId = 7;
        int drinks_CategoryId = 19;


        String[] categoryCanned = getResources().getStringArray(R.array.canned);
        String[] categoryMeat = getResources().getStringArray(R.array.meats);
        String[] categoryDressings = getResources().getStringArray(R.array.dressings);
        String[] categoryDeli = getResources().getStringArray(R.array.deli);
        String[] categorySeafood = getResources().getStringArray(R.array.seafood);
        String[] categoryFrozen = getResources().getStringArray(R.array.frozen);
        String[] categoryBakery = getResources().getStringArray(R.array.bakery);
        String[] categoryDairy = getResources().getStringArray(R.array.dairy);
        String[] categoryPasta = getResources().getStringArray(R.array.bread_pasta);
        String[] categoryBreakfast = getResources().getStringArray(R.array.snacks_breakfast);
        String[] categorySeasoning = getResources().getStringArray(R.array.seasoning);
        String[] categoryFruit = getResources().getStringArray(R.array.fruit);
        String[] categoryVegetables = getResources().getStringArray(R.array.vegetables);
        String[] categoryDrinks = getResources().getStringArray(R.array.drinks);

        String CANNED = getResources().getString(R.string.canned);
        String MEAT = getResources().getString(R.string.meat);
        String DRESSINGS = getResources().getString(R.string.dressings);
        String DELI = getResources().getString(R.string.deli);
        String SEAFOOD = getResources().getString(R.string.seafood);
        String FROZEN = getResources().getString(R.string.frozen);
        String BAKERY = getResources().getString(R.string.bakery);
        String DAIRY = getResources().getString(R.string.dairy);
        String PASTA = getResources().getString(R.string.pasta);
        String BREAKFAST = getResources().getString(R.string.breakfast);
        String SEASONING = getResources().getString(R.string.seasoning);
        String FRUIT = getResources().getString(R.string.fruits);
        String VEGETABLES = getResources().getString(R.string.vegetables);
        String DRINKS = getResources().getString(R.string.beverages);
        String OTHER = getResources().getString(R.string.other);


        // Call order sets precedence: an ingredient that matches both canned and meat keywords
        // ends up under canned, because canned runs first.
        addCategory(categoryCanned, rawList, CANNED, canned_CategoryId);
        addCategory(categoryMeat, rawList, MEAT, meat_CategoryId);
        addCategory(categoryDressings, rawList, DRESSINGS, dressings_CategoryId);
        addCategory(categoryDeli, rawList, DELI, deli_CategoryId);
        addCategory(categorySeafood, rawList, SEAFOOD, seafood_CategoryId);
        addCategory(categoryFrozen, rawList, FROZEN, frozen_CategoryId);
        addCategory(categoryBakery, rawList, BAKERY, bakery_CategoryId);
        addCategory(categoryDairy, rawList, DAIRY, dairy_CategoryId);
        addCategory(categoryPasta, rawList, PASTA, pasta_CategoryId);
        addCategory(categoryBreakfast, rawList, BREAKFAST, breakfast_CategoryId);
        addCategory(categorySeasoning, rawList, SEASONING, seasoning_CategoryId);
        addCategory(categoryFruit, rawList, FRUIT, fuit_CategoryId);
        addCategory(categoryVegetables, rawList, VEGETABLES, vegetables_CategoryId);
        addCategory(categoryDrinks, rawList, DRINKS, drinks_CategoryId);

        // Anything no category matched goes under a final Other header, which uses the same image
        // value, 29, as the deli category.
        if (!rawList.isEmpty()) {
            ingredientItems.add(new CategoryHeader(OTHER, 29));
            for (int i = 0; i < rawList.size(); i++) {
                Ingredient ingredient = rawList.get(i);
                ingredientItems.add(new IngredientItem(ingredient));
            }
        }
    }


    /**
     * Only a non-empty match gets a header; an empty match adds no rows at all.
     */
    public final List<Object> buildCategoryRows(List<Ingredient> ingredientList, String categoryName, int image) {

        List<Object> categoryRows = new ArrayList<>();


        if (!ingredientList.isEmpty()) {
            ingredientItems.add(new CategoryHeader(categoryName, image));
            for (int i = 0; i < ingredientList.size(); i++) {
                Ingredient ingredient = ingredientList.get(i);
                ingredientItems.add(new IngredientItem(ingredient));
            }

        }

        return categoryRows;
    }

    public final void setupIngredientList () {
        ingredientsView = findViewById(R.id.rvIngredients);
        ingredientItems = new ArrayList<>();
        ingredientsView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts on this list, but later lists reach it through setItems, because
        // ingredientItems is replaced on each rebuild.
        ingredientAdapter = new IngredientAdapter(ingredientItems);
        ingredientAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onDeleteClick(int position) {

                // Read before removal, so the ingredient can still be handed to the presenter
                // after the row is gone.
                IngredientItem cardItem = (IngredientItem) ingredientAdapter.getItems().get(position);

                ingredientAdapter.getItems().remove(position);
                ingredientAdapter.notifyItemRemoved(position);
                ingredientAdapter.notifyItemRangeChanged(position, ingredientAdapter.getItemCount());

                // The background row at the same position is removed too, which keeps the two
                // lists aligned.
                backgroundAdapter.getItems().remove(position);
                backgroundAdapter.notifyItemRemoved(position);
                backgroundAdapter.notifyItemRangeChanged(position, ingredientAdapter.getItemCount());

                // The presenter is told last, after both lists have been updated locally.
                removeIngredient(cardItem.getIngredient());
            }


            @Override
            public void onItemClick( int position , View v ) {
                IngredientItem ingredientItem = (IngredientItem) ingredientAdapter.getItems().get(position);

                // Editing goes through the presenter with the tapped row's ingredient.
                editIngredient(ingredientItem.getIngredient());
            }
        });
        ingredientsView.setAdapter(ingredientAdapter);
    }

    public final void setupBackgroundList () {
        backgroundView = findViewById(R.id.rvBackgroung);
        backgroundItems = new ArrayList<>();
        backgroundView.setLayoutManager(new LinearLayoutManager(this));
        backgroundAdapter = new IngredientAdapter(backgroundItems);
        backgroundView.setAdapter(backgroundAdapter);
        // Twenty placeholder rows fill the background before any ingredients arrive.
        for ( int i = 0 ; i < 20 ; i++ ) {
            backgroundItems.add(new PlaceholderItem());
        }
        backgroundAdapter.setItems(backgroundItems);
    }

}
