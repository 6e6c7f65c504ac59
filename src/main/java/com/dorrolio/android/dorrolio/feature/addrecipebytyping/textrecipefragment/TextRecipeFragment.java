/*
 * Builds the form for typing a recipe's name and text and choosing the folders it goes into. The
 * host activity must implement both listener interfaces: the save button only hides the keyboard
 * and calls the host, which then reads the typed values through getRecipeName and getRecipeText.
 * Once the view exists, the presenter is asked to select a starting folder taken from the
 * launching intent, and its folder list comes back through showFolders. showFolders fills the
 * category label and up to three folder icons, and passes only non-empty selections on to the
 * host.
 */
package com.dorrolio.android.dorrolio.feature.addrecipebytyping.textrecipefragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.core.abstraction.BaseFragment;
import com.dorrolio.android.dorrolio.data.Folder;
import com.dorrolio.android.dorrolio.ui.dialog.bottomsheet.FoldersBottomSheet;
import com.dorrolio.android.dorrolio.ui.view.ActionEditText;

import java.util.List;

import unnamed.HostActivity;
import unnamed.ImageLoader;
import unnamed.FolderUtils;
import unnamed.KeyboardUtils;
import unnamed.ResourceColors;
import unnamed.TextRecipePresenter;
import unnamed.TextRecipeView;

public class TextRecipeFragment extends BaseFragment<TextRecipeView, TextRecipePresenter> implements TextRecipeView {

    @BindView(R.id.etRecipeText)
    ActionEditText etRecipeText;
    @BindView(R.id.etRecipeName)
    ActionEditText etRecipeName;

    @BindView(R.id.tvRecipeCategoryPlaceholder)
    TextView tvRecipeCategoryPlaceholder;
    @BindView(R.id.clRecipeCategoryPlaceHolder)
    ConstraintLayout clRecipeCategoryPlaceHolder;

    /**
     * Three fixed icon slots, filled from left to right by loadFolderImages; any slot past the
     * number of icons is set to GONE.
     */
    @BindView(R.id.ivFirstFolder)
    AppCompatImageView ivFirstFolder;
    @BindView(R.id.ivSecondFolder)
    AppCompatImageView ivSecondFolder;
    @BindView(R.id.ivThirdFolder)
    AppCompatImageView ivThirdFolder;

    /**
     * Both listeners are the host context cast to an interface: saveListener is set in onAttach
     * and folderListener in onViewCreated, so neither is usable before those callbacks.
     */
    public RecipeSaveListener saveListener;
    public FolderSelectionListener folderListener;

    public static Fragment newInstance() {
        return new TextRecipeFragment();
    }

    public interface RecipeSaveListener {
        void onSaveRequested();
    }

    public interface FolderSelectionListener {
        void onFolderSelected(List<Folder> folders);
    }

    @Override
    public int obtainLayoutResId() {
        return R.layout.fragment_text;
    }


    @Override
    public void onAttach(Context context) {
        // Assigned before super.onAttach so the listener exists as soon as attachment runs; a host
        // that does not implement RecipeSaveListener fails here with a ClassCastException.
        saveListener = (RecipeSaveListener) context;
        super.onAttach(context);
    }

    @OnClick(R.id.btSaveRecipe)
    public void onSaveRecipeClicked() {
        // Both fields are cleared from the keyboard before the host is told, because the host
        // handles the save and may move away from this screen.
        KeyboardUtils.hideKeyboard(etRecipeText);
        KeyboardUtils.hideKeyboard(etRecipeName);
        saveListener.onSaveRequested();
    }


    /**
     * Meant to be read after onSaveRequested; gives the text as typed, which is the empty string
     * when the field is blank.
     */
    public String getRecipeName() {
        return etRecipeName.getText().toString();
    }

    public String getRecipeText() {
        return etRecipeText.getText().toString();
    }

    @Override
    public Activity getCurrentActivity() {
        return getActivity();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The context must implement FolderSelectionListener; showFolders calls it for every
        // non-empty selection.
        folderListener = (FolderSelectionListener) getContext();
        if (getActivity() != null) {
            // With intent extras, the id under "selectedFolderId.Bundle" is selected with flag
            // true, and Bundle.getInt gives 0 when the key is missing; with no extras, the default
            // folder is selected with flag false.
            if (getActivity().getIntent().getExtras() != null) {
                presenter.selectFolder(getActivity().getIntent().getExtras().getInt("selectedFolderId.Bundle"), true);
            } else {
                presenter.selectFolder(FolderUtils.getDefaultFolderId(), false);
            }
        }
    }

    @OnClick(R.id.clRecipeCategoryPlaceHolder)
    public void recipeCategoryClicked() {
        if (getActivity() != null) {
            // The activity is cast to HostActivity, so this fragment only works inside a host of
            // that type; the sheet gets all folders plus the current selection.
            FoldersBottomSheet.showDialog((HostActivity) getActivity(), presenter.getFolders(), presenter.getSelectedFolders());
        }
    }

    @Override
    public void showFolders(List<Folder> folders) {
        // An empty selection shows the placeholder text in the disabled color, hides all three
        // icons and does not notify folderListener.
        if (folders.isEmpty()) {
            tvRecipeCategoryPlaceholder.setText(R.string.recipe_category_placeholder);
            tvRecipeCategoryPlaceholder.setTextColor(ResourceColors.getColor(requireContext(), R.color.colorDisabled));
            ivFirstFolder.setVisibility(View.GONE);
            ivSecondFolder.setVisibility(View.GONE);
            ivThirdFolder.setVisibility(View.GONE);
        } else {
            // Resolves the theme's colorText attribute; getColor falls back to 0 (fully
            // transparent) if it is not defined, and the TypedArray is recycled once the value has
            // been read.
            TypedArray ta = requireContext().obtainStyledAttributes(new int[]{R.attr.colorText});
            int defaultTextColor = ta.getColor(0, 0);
            tvRecipeCategoryPlaceholder.setTextColor(defaultTextColor);
            ta.recycle();
            String folderNames = FolderUtils.joinFolderNames(folders, requireContext());
            tvRecipeCategoryPlaceholder.setText(folderNames);
            loadFolderImages(folders);
            // Only this branch reports to the host, so the host never gets an empty list from
            // here.
            folderListener.onFolderSelected(folders);
        }
    }

    /**
     * Example: two icons show slots 1 and 2 and hide slot 3; one icon shows slot 1, and
     * loadSecondFolderImage hides slots 2 and 3.
     */
    public final void loadFolderImages(List<Folder> folders) {
        List<Integer> folderIds = FolderUtils.getFolderIcons(folders);
        loadFirstFolderImage(folderIds);
        loadSecondFolderImage(folderIds);
        loadThirdFolderImage(folderIds);
    }

    public final void loadFirstFolderImage(List<Integer> folderIds) {
        loadFolderImage(folderIds, ivFirstFolder, 0);
    }

    public final void loadSecondFolderImage(List<Integer> folderIds) {
        if (folderIds.size() >= 2) {
            loadFolderImage(folderIds, ivSecondFolder, 1);
        } else {
            ivSecondFolder.setVisibility(View.GONE);
            ivThirdFolder.setVisibility(View.GONE);
        }
    }

    public final void loadThirdFolderImage(List<Integer> folderIds) {
        // The check is for exactly three icons, so any other size, four included, leaves the third
        // slot hidden.
        if (folderIds.size() == 3) {
            loadFolderImage(folderIds, ivThirdFolder, 2);
        } else {
            ivThirdFolder.setVisibility(View.GONE);
        }
    }

    /**
     * position must be a valid index into folderIds; the slot is made visible after the image load
     * is requested.
     */
    public final void loadFolderImage(List<Integer> folderIds, AppCompatImageView ivFolder, int position) {
        int folderImageResourceId = folderIds.get(position);
        ImageLoader.load(folderImageResourceId, ivFolder);
        ivFolder.setVisibility(View.VISIBLE);
    }

    /**
     * Hands a new folder choice to the presenter, which keeps it as the selection.
     */
    public void onFoldersSelected(List<Folder> folders) {
        presenter.saveSelectedFolders(folders);
    }
}
