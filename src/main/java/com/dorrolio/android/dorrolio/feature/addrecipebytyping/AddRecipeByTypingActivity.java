/*
 * Hosts a two-page pager for typing a new recipe: page 0 holds a TextRecipeFragment and page 1 an
 * IngredientFragment. Saving reads both pages into the presenter before asking it to save the
 * recipe. onRecipeSaved then sets RESULT_OK and finishes, so the caller that used
 * startActivityForResult sees success. The toolbar back arrow, and back pressed on page 0, open a
 * confirmation dialog whose Save choice leads through onNegativeAction into the same save path.
 * Folders chosen in the bottom sheet go to the first fragment, and selections reported through
 * onFolderSelected go to the presenter.
 */
package com.dorrolio.android.dorrolio.feature.addrecipebytyping;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.core.abstraction.ToolbarActivity;
import com.dorrolio.android.dorrolio.data.Folder;
import com.dorrolio.android.dorrolio.feature.TabMainActivity;
import com.dorrolio.android.dorrolio.feature.addrecipebytyping.ingredientfragment.IngredientFragment;
import com.dorrolio.android.dorrolio.feature.addrecipebytyping.textrecipefragment.TextRecipeFragment;
import com.dorrolio.android.dorrolio.ui.dialog.bottomsheet.FoldersBottomSheet;
import com.dorrolio.android.dorrolio.ui.dialog.dialogfragment.ActionDialogFragment;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import unnamed.AddRecipeByTypingPresenter;
import unnamed.AddRecipeByTypingView;
import androidx.fragment.app.FragmentPagerAdapter;

public class AddRecipeByTypingActivity extends ToolbarActivity<AddRecipeByTypingView, AddRecipeByTypingPresenter> implements AddRecipeByTypingView, FoldersBottomSheet.Listener, TextRecipeFragment.FolderSelectionListener, TextRecipeFragment.RecipeSaveListener, ActionDialogFragment.ActionClickListener, ActionDialogFragment.ActionClickListener2 {

    public static void start(Activity callerActivity, int startActivityForResultCode) {
        Intent i = new Intent(callerActivity, AddRecipeByTypingActivity.class);
        callerActivity.startActivityForResult(i, startActivityForResultCode);
    }

    /**
     * The folder id is stored in the extras under "selectedFolderId.Bundle", and anything reading
     * it must use this exact key.
     */
    public static void startWithSelectedFolder(Activity callerActivity, int startActivityForResultCode, int selectedFolderId) {
        Intent i = new Intent(callerActivity, AddRecipeByTypingActivity.class);
        Bundle extras = new Bundle();
        extras.putInt("selectedFolderId.Bundle", selectedFolderId);
        i.putExtras(extras);
        callerActivity.startActivityForResult(i, startActivityForResultCode);
    }

    @BindView(R.id.pager)
    ViewPager pager;

    @BindView(R.id.indicator)
    CircleIndicator indicator;

    @Override
    public void onRecipeSaved() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onFoldersChosen(List<Folder> folderList) {
        // The first fragment held by the manager is taken as the text recipe page. The cast throws
        // ClassCastException if a different fragment comes first.
        TextRecipeFragment fragment = (TextRecipeFragment) getSupportFragmentManager().getFragments().get(0);
        fragment.onFoldersSelected(folderList);
    }

    @Override
    public void onActionClicked(String action) {
        // The base action handling runs first, then the main tab screen is started.
        super.onAction(action);
        TabMainActivity.start(this);
    }

    @Override
    @OnClick(R.id.toolbarNavIcon)
    public void onBackArrowClicked() {
        // The last argument is the action string handed back to onNegativeAction (the Save button). It must
        // stay "Save" to match the check there.
        showActionDialog(false, getString(R.string.are_you_sure), getString(R.string.recipe_was_not_saved_yet), getString(R.string.cancel), getString(R.string.save), getString(R.string.exit_dont_save), "Save");
    }

    @Override
    public void onBackPressed() {
        // Only page 0 asks for confirmation. On page 1, back moves to page 0 instead of leaving.
        if (pager.getCurrentItem() == 0) {
            onBackArrowClicked();
        } else {
            pager.setCurrentItem(pager.getCurrentItem() - 1);
        }
    }

    @Override
    public int obtainLayoutResId() {
        return R.layout.activity_add_recipe_by_typing;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The indicator takes its dots from the pager's adapter, so setupPager must run before
        // setViewPager.
        setupPager(createFragments());
        indicator.setViewPager(pager);
    }

    @Override
    @OnClick(R.id.tvSave)
    public void onSaveClicked() {
        // Both pages are read into the presenter before saveRecipe, so the order of these three
        // calls matters.
        saveTextRecipe();
        saveIngredients();
        presenter.saveRecipe();
    }

    @Override
    public void onSaveRequested() {
        onSaveClicked();
    }

    public final void saveTextRecipe() {
        // Tag the pager adapter gives the fragment of page 0
        Fragment textRecipeFragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":0");
        // If that page's fragment has not been created, is detached or has another type, nothing
        // is read from it.
        if (textRecipeFragment != null && textRecipeFragment.isAdded() && !textRecipeFragment.isDetached() && textRecipeFragment instanceof TextRecipeFragment) {
            presenter.readTextRecipe(textRecipeFragment);
        }
    }

    @Override
    public void onNegativeAction(String action) {
        if (TextUtils.equals(action, "Save")) {
            onSaveClicked();
        }
    }

    public final void saveIngredients() {
        // Tag the pager adapter gives the fragment of page 1
        Fragment textRecipeFragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":1");
        if (textRecipeFragment != null && textRecipeFragment.isAdded() && !textRecipeFragment.isDetached() && textRecipeFragment instanceof IngredientFragment) {
            presenter.readIngredients(textRecipeFragment);
        }
    }

    @Override
    public void onFolderSelected(List<Folder> folders) {
        presenter.setSelectedFolders(folders);
    }

    public final List<Fragment> createFragments() {
        List<Fragment> list = new ArrayList<>();
        list.add(TextRecipeFragment.newInstance());
        list.add(IngredientFragment.newInstance());
        return list;
    }

    public final void setupPager(List<Fragment> fragments) {
        // getItem hands out the instances in this list, so their order fixes which fragment sits
        // on page 0 and which on page 1.
        FragmentsPagerAdapter adapter = new FragmentsPagerAdapter(getSupportFragmentManager(), fragments);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // Do nothing
            }

            @Override
            public void onPageSelected(int i) {
                // The Save text appears only on page 1. On page 0 it is set to null.
                getToolbar().setSaveText(i == 1 ? getString(R.string.save) : null);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                // Do nothing
            }
        });
    }

    /**
     * Serves a fixed list of fragments by index. Positions 0 and 1 match the ":0" and ":1"
     * suffixes used to find the pages by tag.
     */
    public class FragmentsPagerAdapter extends FragmentPagerAdapter {

        public List<Fragment> fragments;

        public FragmentsPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
