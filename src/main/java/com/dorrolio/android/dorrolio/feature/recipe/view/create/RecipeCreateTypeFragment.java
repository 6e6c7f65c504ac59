/*
 * Hosts the screen for typing a new recipe: a name field, a folder row and a two-section list for
 * ingredients and steps, each forwarding edits to a RecipeCreateTypePresenter. onViewCreated sets
 * up the toolbar, list, name field, folder row and save button, then reads an optional Param and
 * initializes the presenter with its folder id. Tapping the folder row opens a selection dialog
 * built from the presenter's folders. Its result returns under the SelectFolder key to
 * handleDialogResult, which maps the chosen ids back to Folders. The binding field must be set in
 * onCreateView before any view method runs.
 */
package com.dorrolio.android.dorrolio.feature.recipe.view.create;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Size;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.data.Folder;
import com.dorrolio.android.dorrolio.feature.base.BaseActionDialogFragment;
import com.dorrolio.android.dorrolio.feature.base.BaseActionDialogHostFragment;
import com.dorrolio.android.dorrolio.feature.recipe.view.base.FolderItemSelectionAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import unnamed.ActionDialogListener;
import kotlin.collections.CollectionsKt;
import unnamed.EditTextUtils;
import unnamed.FolderItemBinding;
import unnamed.FolderUtils;
import unnamed.NameInputBinding;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.RecipeCreateTypeBinding;
import unnamed.RecipeCreateTypePresenter;
import unnamed.RecipeCreateTypeView;
import unnamed.RecyclerLayoutBinding;
import unnamed.SectionItemsAdapter;
import unnamed.SelectPhotoSourceDialog;
import unnamed.ToolbarBinding;
import unnamed.UiExtensions;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class RecipeCreateTypeFragment extends BaseActionDialogHostFragment<RecipeCreateTypeView, RecipeCreateTypePresenter>
        implements RecipeCreateTypeView, ActionDialogListener {
    /**
     * Assigned in onCreateView; each access checks it and throws an uninitialized-property
     * exception if it is still null.
     */
    public RecipeCreateTypeBinding binding;
    /**
     * Must be created before the adapter, whose constructor takes it; both belong to the fragment
     * and outlive any single view.
     */
    public final ItemInputListener itemTextListener;
    public final SectionItemsAdapter adapter;
    public static final Companion companion = new Companion(null);

    public RecipeCreateTypeFragment() {
        this.itemTextListener = new ItemInputListener();
        this.adapter = new SectionItemsAdapter((SectionItemsAdapter.InputListener)this.itemTextListener);
    }

    /**
     * Asks the presenter to save first, then hides the keyboard from the name field.
     */
    public static final Unit onSaveClicked(RecipeCreateTypeFragment fragment, RecipeCreateTypeBinding screenBinding) {
        fragment.presenter.onSave();
        EditTextUtils.hideKeyboard(screenBinding.nameRow.valueEditText);
        return Unit.INSTANCE;
    }

    public static final Unit onBackClicked(RecipeCreateTypeFragment fragment) {
        // exit(false) is also what onBackPressed calls, so toolbar back and system back behave the
        // same.
        fragment.presenter.exit(false);
        return Unit.INSTANCE;
    }

    public static final Unit onFolderRowClicked(RecipeCreateTypeFragment fragment) {
        fragment.populateFolders();
        return Unit.INSTANCE;
    }

    /**
     * Returns true when the event is consumed: Done clears focus and hides the keyboard, a back
     * key event only clears focus, and anything else falls through to default handling.
     */
    public static final boolean onNameEditorAction(NameInputBinding nameInput, TextView view, int actionId, KeyEvent keyEvent) {
        // 6 is EditorInfo.IME_ACTION_DONE
        if(actionId == 6) {
            nameInput.valueEditText.clearFocus();
            EditTextUtils.hideKeyboard(nameInput.valueEditText);
            return true;
        }

        // 4 is KeyEvent.KEYCODE_BACK
        if(keyEvent != null && keyEvent.getKeyCode() == 4) {
            nameInput.valueEditText.clearFocus();
            return true;
        }

        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate, before any view exists, so the listener is in place before the
        // dialog opened by populateFolders can deliver under the same key.
        getChildFragmentManager().setFragmentResultListener(RequestKey.SelectFolder.INSTANCE.getKey(), this,
                (requestKey, result) -> handleDialogResult(requestKey, result));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.binding = RecipeCreateTypeBinding.inflate(this.getLayoutInflater(), container, false);
        RecipeCreateTypeBinding createdBinding = this.binding;
        if(this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            createdBinding = null;
        }

        ConstraintLayout root = createdBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onImeVisibilityChanged(boolean visible) {
        super.onImeVisibilityChanged(visible);
        RecipeCreateTypeBinding currentBinding = this.binding;
        if(this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }

        View saveButton = currentBinding.saveButton;
        Intrinsics.checkNotNullExpressionValue(saveButton, "saveButton");
        // Visibility 0 is VISIBLE and 8 is GONE, so the save button is removed from layout while
        // the soft keyboard is shown.
        saveButton.setVisibility(!visible ? 0 : 8);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.initializeToolbar();
        this.setupRecyclerView();
        this.setupNameField();
        this.setupFolderRow();
        this.initializeViews();
        // initializeContent runs last, so the presenter is initialized only after every view and
        // listener is in place.
        this.initializeContent();
    }

    private final void initializeToolbar() {
        RecipeCreateTypeBinding currentBinding = this.binding;
        if(this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }

        ToolbarBinding toolbar = currentBinding.toolbar;
        toolbar.titleTextView.setText(this.getString(R.string.new_recipe));
        ImageView backImageView = toolbar.backImageView;
        Intrinsics.checkNotNullExpressionValue(backImageView, "backImageView");
        UiExtensions.setOnClickWithHaptic(backImageView, () -> onBackClicked(this));
    }

    private final void initializeViews() {
        RecipeCreateTypeBinding currentBinding = this.binding;
        if(this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }

        Button saveButton = currentBinding.saveButton;
        Intrinsics.checkNotNullExpressionValue(saveButton, "saveButton");
        RecipeCreateTypeBinding clickBinding = currentBinding;
        UiExtensions.setOnClickWithHaptic(saveButton, () -> onSaveClicked(this, clickBinding));
    }

    private final void setupFolderRow() {
        RecipeCreateTypeBinding currentBinding = this.binding;
        if(this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }

        FolderItemBinding folderRow = currentBinding.folderRow;
        folderRow.titleTextView.setText(this.getString(R.string.folder));
        folderRow.valueEditText.setHint(R.string.recipe_category_placeholder);
        ImageView folderImageView = folderRow.folder1ImageView;
        Intrinsics.checkNotNullExpressionValue(folderImageView, "folder1ImageView");
        // All three icons start hidden; updateFolders shows them once a non-empty folder list
        // arrives.
        folderImageView.setVisibility(8);
        folderImageView = folderRow.folder2ImageView;
        Intrinsics.checkNotNullExpressionValue(folderImageView, "folder2ImageView");
        folderImageView.setVisibility(8);
        folderImageView = folderRow.folder3ImageView;
        Intrinsics.checkNotNullExpressionValue(folderImageView, "folder3ImageView");
        folderImageView.setVisibility(8);
        ConstraintLayout parent = folderRow.layout;
        Intrinsics.checkNotNullExpressionValue(parent, "parent");
        UiExtensions.setOnClickWithHaptic(parent, () -> onFolderRowClicked(this));
    }

    private final void setupNameField() {
        RecipeCreateTypeBinding currentBinding = this.binding;
        if(this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }

        NameInputBinding nameRow = currentBinding.nameRow;
        nameRow.titleTextView.setText(this.getString(R.string.recipe_name));
        nameRow.valueEditText.setHint(R.string.recipe_name_placeholder);
        nameRow.valueEditText.setOnEditorActionListener((v, actionId, keyEvent) -> onNameEditorAction(nameRow, v, actionId, keyEvent));
        TextView valueEditText = nameRow.valueEditText;
        Intrinsics.checkNotNullExpressionValue(valueEditText, "valueEditText");
        valueEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                // Sends the field's full current text to the presenter on every change, including
                // changes made by setText.
                presenter.onNameChanged(String.valueOf(nameRow.valueEditText.getText()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public final void setupRecyclerView() {
        RecipeCreateTypeBinding currentBinding = this.binding;
        if(this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }

        RecyclerLayoutBinding recyclerLayout = currentBinding.recyclerLayout;
        // The item size is set before the adapter is attached, so the first layout already uses
        // it.
        Size thumbnailSize = UiExtensions.computeThumbnailSize(this);
        this.adapter.setItemWidth(thumbnailSize.getWidth());
        this.adapter.setItemHeight(thumbnailSize.getHeight());
        recyclerLayout.recyclerView.setAdapter(this.adapter);
        // The list is fixed: the same two sections are built each time the view is created.
        List items = this.buildSectionItems();
        this.adapter.submitList(items);
    }

    @Override
    public boolean onBackPressed() {
        this.presenter.exit(false);
        return true;
    }

    public final List buildSectionItems() {
        String ingredientsTitle = this.getString(R.string.ingredients);
        Intrinsics.checkNotNullExpressionValue(ingredientsTitle, "getString(...)");
        String ingredientsHint = this.getString(R.string.paste_ingredients_here);
        Intrinsics.checkNotNullExpressionValue(ingredientsHint, "getString(...)");
        // List positions 0 and 1 line up with the cases in ItemInputListener, which routes by
        // position, so reordering these sections would swap where ingredients and steps text goes.
        SectionItemsAdapter.SectionItem ingredients = new SectionItemsAdapter.SectionItem(0, ingredientsTitle, ingredientsHint);
        String stepsTitle = this.getString(R.string.steps);
        Intrinsics.checkNotNullExpressionValue(stepsTitle, "getString(...)");
        String stepsHint = this.getString(R.string.paste_steps_here_iphone);
        Intrinsics.checkNotNullExpressionValue(stepsHint, "getString(...)");
        return CollectionsKt.listOf(new SectionItemsAdapter.SectionItem[]{ingredients, new SectionItemsAdapter.SectionItem(1, stepsTitle, stepsHint)});
    }

    @Override
    public void updateFolders(List folders) {
        Intrinsics.checkNotNullParameter(folders, "folders");
        RecipeCreateTypeBinding currentBinding = this.binding;
        if(this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }

        FolderItemBinding folderRow = currentBinding.folderRow;
        // An empty list leaves the row's text and icons as they were.
        if(!folders.isEmpty()) {
            String folderNames = FolderUtils.joinFolderNames(folders, this.requireContext());
            List folderIcons = FolderUtils.getFolderIcons(folders);
            folderRow.valueEditText.setText(folderNames);
            // Icons are taken in reverse: with icons [a, b, c], folder1 shows c, folder2 shows b
            // and folder3 shows a; with only [a], folder1 and folder2 are hidden and folder3 shows
            // a. Icons past the third are never shown.
            Integer firstIcon = folderIcons != null?(Integer)CollectionsKt.getOrNull(folderIcons, 2):null;
            Integer secondIcon = folderIcons != null?(Integer)CollectionsKt.getOrNull(folderIcons, 1):null;
            Integer thirdIcon = folderIcons != null?(Integer)CollectionsKt.getOrNull(folderIcons, 0):null;
            ImageView folderImageView = folderRow.folder1ImageView;
            Intrinsics.checkNotNullExpressionValue(folderImageView, "folder1ImageView");
            folderImageView.setVisibility((firstIcon != null?1:0) != 0?0:8);
            if(firstIcon != null) {
                folderRow.folder1ImageView.setImageResource(((Number)firstIcon).intValue());
            }

            folderImageView = folderRow.folder2ImageView;
            Intrinsics.checkNotNullExpressionValue(folderImageView, "folder2ImageView");
            folderImageView.setVisibility((secondIcon != null?1:0) != 0?0:8);
            if(secondIcon != null) {
                folderRow.folder2ImageView.setImageResource(((Number)secondIcon).intValue());
            }

            folderImageView = folderRow.folder3ImageView;
            Intrinsics.checkNotNullExpressionValue(folderImageView, "folder3ImageView");
            folderImageView.setVisibility((thirdIcon != null?1:0) != 0?0:8);
            if(thirdIcon != null) {
                folderRow.folder3ImageView.setImageResource(((Number)thirdIcon).intValue());
            }
        }

    }

    @Override
    public void onActionDialogResult(BaseActionDialogFragment.DialogActionResult action, String source) {
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(source, "source");
        super.onActionDialogResult(action, source);
        // Cancel does nothing; Action with source "Save" saves and exits with true; ActionOrCancel
        // with source "Save" only calls onSave; any other source is ignored in both cases.
        switch (action) {
            case Cancel:
                UiExtensions.noOp();
                break;
            case Action:
                this.handleSave(source);
                break;
            case ActionOrCancel:
                this.handleCancelOrSave(source);
                break;
            default:
                // Reached only if the enum gains a value this switch does not list.
                throw new NoWhenBranchMatchedException();
        }

    }

    private final void handleDialogResult(String requestKey, Bundle result) {
        if(Intrinsics.areEqual(requestKey, RequestKey.SelectFolder.INSTANCE.getKey())) {
            ArrayList<FolderItemSelectionAdapter.ViewItem> items;
            // API 33 adds the type-checked getParcelableArrayList overload, and older versions use
            // the untyped one; either way the list is stored under the request key string itself.
            if(Build.VERSION.SDK_INT >= 33) {
                items = result.getParcelableArrayList(requestKey, FolderItemSelectionAdapter.ViewItem.class);
            } else {
                items = result.getParcelableArrayList(requestKey);
            }

            // A missing list leaves the presenter's selection untouched.
            if(items != null) {
                List<FolderItemSelectionAdapter.ViewItem> selectedItems = new ArrayList<>();
                for(FolderItemSelectionAdapter.ViewItem item : items) {
                    if(item.isSelected()) {
                        selectedItems.add(item);
                    }
                }

                // Selected folders are rebuilt from the presenter's full list, so they keep its
                // order and any id without a matching Folder is dropped; for example, folders with
                // ids 1, 2, 3 and selected items with ids 3 and 1 give [1, 3].
                Iterable<Folder> allFolders = this.presenter.getAllFolders();
                Intrinsics.checkNotNullExpressionValue(allFolders, "getAllFolders(...)");
                List<Folder> selectedFolders = new ArrayList<>();
                for(Folder folder : allFolders) {
                    // When nothing is selected the loop adds nothing, so setSelectedFolders
                    // receives an empty list.
                    if(selectedItems.isEmpty()) {
                        continue;
                    }

                    for(FolderItemSelectionAdapter.ViewItem item : selectedItems) {
                        if(item.getId() == folder.getId()) {
                            selectedFolders.add(folder);
                            break;
                        }
                    }
                }

                this.presenter.setSelectedFolders(selectedFolders);
            }
        }

    }

    private final void handleSave(String source) {
        if(TextUtils.equals(source, "Save")) {
            this.presenter.saveChanges();
            // exit(true) is called only after saveChanges returns.
            this.presenter.exit(true);
        }

    }

    private final void handleCancelOrSave(String source) {
        if(TextUtils.equals(source, "Save")) {
            this.presenter.onSave();
        }

    }

    /**
     * Marks a folder as selected when any folder the presenter already has selected shares its id,
     * so the dialog opens with the current choice checked.
     */
    private final void populateFolders() {
        Iterable<Folder> allFolders = this.presenter.getAllFolders();
        List<Folder> selectedFolders = this.presenter.getSelectedFolders();
        Intrinsics.checkNotNull(allFolders);
        // The initial capacity is the collection size when allFolders is a Collection, and 10
        // otherwise.
        ArrayList<FolderItemSelectionAdapter.ViewItem> folderItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(allFolders, 10));

        for(Folder folder : allFolders) {
            // selectedFolders is only null-checked inside the loop, so an empty allFolders never
            // checks it.
            Intrinsics.checkNotNull(selectedFolders);
            boolean isSelected = false;
            if(!selectedFolders.isEmpty()) {
                for(Folder selectedFolder : selectedFolders) {
                    if(selectedFolder.getId() == folder.getId()) {
                        isSelected = true;
                        break;
                    }
                }
            }
            Intrinsics.checkNotNull(folder);
            FolderItemSelectionAdapter.ViewItem folderItem = this.createFolderItem(folder, isSelected);
            folderItems.add(folderItem);
        }

        SelectPhotoSourceDialog.Companion dialogCompanion = SelectPhotoSourceDialog.Companion;
        FragmentManager childFragmentManager = this.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
        // Uses the same key registered in onCreate, which routes the dialog's result to
        // handleDialogResult.
        dialogCompanion.show(childFragmentManager, folderItems, RequestKey.SelectFolder.INSTANCE.getKey());
    }

    private final FolderItemSelectionAdapter.ViewItem createFolderItem(Folder folder, boolean isSelected) {
        int id = folder.getId();
        String folderName = folder.getFolderName(this.requireContext());
        Intrinsics.checkNotNullExpressionValue(folderName, "getFolderName(...)");
        // The id carried here is the value handleDialogResult later matches against Folder ids.
        return new FolderItemSelectionAdapter.ViewItem(id, folderName, folder.getDrawableFolder(), isSelected);
    }

    private final void initializeContent() {
        Param parsedParam;
        Bundle arguments = this.getArguments();
        if(arguments != null) {
            if(Build.VERSION.SDK_INT >= 33) {
                // Arguments are read under the key "params"; API 33 and later use the typed
                // getParcelable.
                parsedParam = arguments.getParcelable("params", Param.class);
            } else {
                parsedParam = (Param)arguments.getParcelable("params");
            }
        } else {
            parsedParam = null;
        }

        Param param = parsedParam;
        // With no arguments or no Param, the default Param(0, 1, null) gives a folder id of -1
        // through bit 0 of the mask.
        param = param == null?new Param(0, 1, null):param;
        this.presenter.initialize(param.getFolderId());
    }

    @Override
    public void popBack() {
        UiExtensions.popIfCurrent(this, R.id.createRecipeTypingDest);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        private Companion() {
        }
    }

    public final class ItemInputListener implements SectionItemsAdapter.InputListener {
        @Override
        public void onItemInput(SectionItemsAdapter.SectionItem viewItem, int position, String text) {
            Intrinsics.checkNotNullParameter(viewItem, "viewItem");
            Intrinsics.checkNotNullParameter(text, "text");
            // Routes by adapter position, not by SectionItem id: position 0 is ingredients and 1
            // is steps, as built in buildSectionItems, and any other position is ignored.
            switch(position) {
                case 0:
                    presenter.onIngredientsChanged(text);
                    break;
                case 1:
                    presenter.onStepsChanged(text);
                    break;
                default:
            }

        }
    }

    public static final class Param implements Parcelable {
        public final int folderId;
        public static final Creator<Param> CREATOR = new ParamCreator();

        public Param(int folderId) {
            this.folderId = folderId;
        }

        // Bit 0 of the mask selects the default folder id of -1.
        public Param(int folderId, int mask, DefaultConstructorMarker constructorMarker) {
            // Example: Param(5, 1, null) yields folderId -1 and Param(5, 0, null) yields 5; the
            // marker is ignored.
            this((mask & 1) != 0 ? -1 : folderId);
        }

        public Param() {
            // The no-argument form therefore gives a folderId of -1.
            this(0, 1, null);
        }

        public final int getFolderId() {
            return this.folderId;
        }

        @Override
        public boolean equals(Object other) {
            if(this != other) {
                // Equality and hashCode depend only on folderId.
                return other instanceof Param && this.folderId == ((Param)other).folderId;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            return Integer.hashCode(this.folderId);
        }

        @Override
        public String toString() {
            return "Param(folderId=" + this.folderId + ")";
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            Intrinsics.checkNotNullParameter(dest, "dest");
            // The parcel holds just folderId as one int, which ParamCreator reads back.
            dest.writeInt(this.folderId);
        }

        public static final class ParamCreator implements Creator {
            @Override
            public final Param createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new Param(parcel.readInt());
            }

            @Override
            public final Param[] newArray(int size) {
                return new Param[size];
            }
        }
    }

    /**
     * Each subclass carries one fixed string that is used both to register the fragment result
     * listener and to show the dialog.
     */
    public abstract static class RequestKey {
        public final String key;

        public RequestKey(String key) {
            this.key = key;
        }

        public final String getKey() {
            return this.key;
        }

        public RequestKey(String key, DefaultConstructorMarker constructorMarker) {
            this(key);
        }

        public static final class SelectFolder extends RequestKey {
            /**
             * Singleton; equals accepts any SelectFolder and hashCode returns a constant, so equal
             * instances hash alike.
             */
            public static final SelectFolder INSTANCE = new SelectFolder();

            private SelectFolder() {
                super("CreateRecipeTypingSelectFolder", null);
            }

            @Override
            public boolean equals(Object other) {
                return this == other || other instanceof SelectFolder;
            }

            @Override
            public int hashCode() {
                return -234889047;
            }

            @Override
            public String toString() {
                return "SelectFolder";
            }
        }
    }
}
