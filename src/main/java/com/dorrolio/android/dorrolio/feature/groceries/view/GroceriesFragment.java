/*
 * Shows the grocery list in a RecyclerView. Each ingredient goes under the first predefined
 * category that has an item word starting a word in its name, and the rest go under a trailing
 * Other header. The view callbacks wire the toolbar button, the All/Active/Done selector and the
 * floating button to the presenter, and onResume asks the presenter to refresh. Child dialogs
 * (side menu, share type, scale, ingredient editor) open on the child fragment manager with a
 * Destination label. They answer through fragment result listeners registered in onCreate under
 * the same labels, and handleFragmentResult dispatches on the key. The clear confirmation is an
 * action dialog whose tag is checked in onActionDialogResult.
 */
package com.dorrolio.android.dorrolio.feature.groceries.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.data.Ingredient;
import com.dorrolio.android.dorrolio.feature.base.BaseActionDialogFragment;
import com.dorrolio.android.dorrolio.feature.base.BaseActionDialogHostFragment;
import com.dorrolio.android.dorrolio.feature.recipe.view.edit.EditRecipeIngredientDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.FolderUtils;
import unnamed.GroceriesBinding;
import unnamed.GroceriesPresenter;
import unnamed.GroceriesView;
import androidx.core.graphics.Insets;
import unnamed.ScaleDialog;
import kotlin.collections.SetsKt;
import unnamed.ShareDialog;
import kotlin.text.StringsKt;
import unnamed.UiExtensions;
import kotlin.Unit;
import androidx.core.view.WindowInsetsCompat;

/**
 * Displays the grocery list content, supports selector filters, and routes actions to overlays.
 */
public final class GroceriesFragment extends BaseActionDialogHostFragment<GroceriesView, GroceriesPresenter>
		implements GroceriesView {
	/**
	 * Holds no state; it exists so the class exposes a static companion instance.
	 */
	public static final Companion companion = new Companion(null);
	/**
	 * Assigned in onCreateView and read without null checks by the view setup and insets code, so
	 * those methods assume the view already exists.
	 */
	public GroceriesBinding binding;
	/**
	 * Declared before the adapter because field initializers run in order; the adapter receives
	 * this listener at construction, so swapping the two lines would hand it null.
	 */
	public final IngredientItemListener itemListener = new IngredientItemListener();
	public final GroceriesAdapter adapter = new GroceriesAdapter(itemListener);

	/**
	 * A fixed grocery category with the item names used to sort ingredients into it.
	 */
	public static final class PredefinedFolder {
		public final int id;
		@NonNull
		public final String name;
		/**
		 * buildPredefinedFolders sets this to the same value as id, and FolderUtils turns it into
		 * an icon; the Other folder uses 0 for both.
		 */
		public final int drawable;
		/**
		 * Item words that matchesFolder compares against ingredient names; empty for the Other
		 * folder, so that folder can never match.
		 */
		@NonNull
		public final List<String> items;

		public PredefinedFolder(int id, @NonNull String name, int drawable, @NonNull List<String> items) {
			this.id = id;
			this.name = name;
			this.drawable = drawable;
			this.items = items;
		}

		public final int getId2() {
			return id;
		}

		@NonNull
		public final String getName2() {
			return name;
		}

		public final int getDrawable() {
			return drawable;
		}

		@NonNull
		public final List<String> getItems() {
			return items;
		}

		/**
		 * Value equality over all four fields matters because folders are keys of the
		 * LinkedHashMap in groupIngredientsByFolder; hashCode below combines the same fields so
		 * equal folders share a bucket.
		 */
		@Override
		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}
			if (!(obj instanceof PredefinedFolder)) {
				return false;
			}
			PredefinedFolder other = (PredefinedFolder) obj;
			if (id != other.id) {
				return false;
			}
			if (!Intrinsics.areEqual(name, other.name)) {
				return false;
			}
			if (drawable != other.drawable) {
				return false;
			}
			if (!Intrinsics.areEqual(items, other.items)) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			return ((id * 31 + name.hashCode()) * 31 + drawable) * 31 + items.hashCode();
		}

		@NonNull
		@Override
		public String toString() {
			return "PredefinedFolder(id=" + id + ", name=" + name + ", drawable=" + drawable + ", items=" + items + ")";
		}
	}

	/**
	 * Only an accepted dialog whose tag is the clear key empties the list; cancel and
	 * action-or-cancel results are accepted and ignored.
	 */
	@Override
	public void onActionDialogResult(@NonNull BaseActionDialogFragment.DialogActionResult action, @NonNull String tag) {
		super.onActionDialogResult(action, tag);
		switch (action) {
			case Action:
				handleClearResult(tag);
				break;
			case Cancel:
				UiExtensions.noOp();
				break;
			case ActionOrCancel:
				UiExtensions.noOp();
				break;
			default:
				throw new NoWhenBranchMatchedException();
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Listeners sit on the child fragment manager, where every dialog is shown, and are tied
		// to this fragment's lifecycle, so a result sent while it is stopped waits until it starts
		// again. Each key is the Destination label the matching show call also uses.
		getChildFragmentManager().setFragmentResultListener(GroceriesFragment.Destination.SideMenu.INSTANCE.getLabel(), this, this::handleFragmentResult);
		getChildFragmentManager().setFragmentResultListener(GroceriesFragment.Destination.SelectShareType.INSTANCE.getLabel(), this, this::handleFragmentResult);
		getChildFragmentManager().setFragmentResultListener(GroceriesFragment.Destination.SelectScale.INSTANCE.getLabel(), this, this::handleFragmentResult);
		getChildFragmentManager().setFragmentResultListener(GroceriesFragment.Destination.EditIngredient.INSTANCE.getLabel(), this, this::handleFragmentResult);
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
	                         @Nullable Bundle savedInstanceState) {
		// The binding must exist before onViewCreated, which reads it to wire the toolbar,
		// selector, button and list.
		binding = GroceriesBinding.inflate(inflater, container, false);
		return binding.getRoot();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshing on every resume, not only on first creation, makes the list reflect changes
		// made while the screen was hidden.
		initializeContent();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// All four setup steps read the binding inflated in onCreateView, so they must run here
		// and not in onCreate.
		initializeToolbar();
		setupTypeSelector();
		initializeViews();
		setupRecyclerView();
	}

	@NonNull
	@Override
	public WindowInsetsCompat onWindowsInsetsChanged(@NonNull WindowInsetsCompat windowInsets) {
		// Only the toolbar's top padding is replaced with the system-bar top inset; a 24 px status
		// bar, for example, gives 24 px of top padding. Left, right and bottom padding stay as
		// they were, and the insets are returned unconsumed.
		Insets systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
		GroceriesBinding currentBinding = binding;
		View appBar = currentBinding.toolbar;
		appBar.setPadding(appBar.getPaddingLeft(), systemBars.top, appBar.getPaddingRight(), appBar.getPaddingBottom());
		return windowInsets;
	}

	@Override
	public void showIngredients(@NonNull List<Ingredient> ingredients) {
		// An empty list skips grouping entirely: the adapter is cleared and progress is hidden at
		// once.
		if (ingredients.isEmpty()) {
			showEmptyList();
			hideProgress();
			return;
		}
		List<GroceriesAdapter.GroceryRow> items = groupIngredientsByFolder(ingredients);
		// Progress is hidden from the callback passed with the new rows rather than immediately,
		// so it stays up until the adapter has taken the list.
		adapter.submitList(items, () -> hideProgress());
	}

	public void showShareTypeDialog(boolean isLoggedIn) {
		ShareDialog.Companion.show(getChildFragmentManager(), Destination.SelectShareType.INSTANCE.getLabel(), isLoggedIn, false, false);
	}

	public void showEmptyList() {
		adapter.submitList(CollectionsKt.emptyList());
	}

	public void showClearConfirmation() {
		String title = getString(R.string.are_you_sure);
		String body = getString(R.string.clear_grocery_text);
		String cancel = getString(R.string.cancel);
		String actionText = getString(R.string.accept);
		// Must equal the literal checked in handleClearResult, or accepting the dialog would clear
		// nothing.
		String tag = "groceries.clear.key";
		showActionDialog(title, body, cancel, actionText, tag);
	}

	@Override
	public void startSmsIntent(@NonNull Intent smsIntent) {
		try
		{
			// If no app can handle the SMS intent, the ActivityNotFoundException is caught and a
			// short toast is shown instead.
			startActivity(smsIntent);
		} catch(ActivityNotFoundException e)
		{
			shortToast(getString(R.string.cannot_send_text));
		}
	}

	@Override
	public void sendEmail(@NonNull List<Intent> emailIntents) {
		// With no intents there is nothing to offer, so a toast is shown and no chooser opens.
		if (emailIntents.isEmpty()) {
			shortToast(getString(R.string.cannot_send_mail));
			return;
		}
		List<Intent> intentList = emailIntents;
		// The last intent is removed from the caller's list and becomes the chooser target, and
		// the rest are added as extra initial choices. With three intents, the third is the target
		// and the first two appear as additional entries. The list passed in is shortened by this
		// call.
		Intent intent = Intent.createChooser(intentList.remove(intentList.size() - 1), this.getString(R.string.send_email_title));
		intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new LabeledIntent[0]));
		startActivity(intent);
	}

	/**
	 * Each dialog stores its answer in the result bundle under its own request key, so the key
	 * both picks the branch and reads the value. Menu and share answers are enum positions;
	 * getOrNull turns an index past the last entry into null, which is ignored.
	 */
	private void handleFragmentResult(@NonNull String key, @NonNull Bundle result) {
		if (!Intrinsics.areEqual(key, GroceriesFragment.Destination.SideMenu.INSTANCE.getLabel())) {
			if (Intrinsics.areEqual(key, GroceriesFragment.Destination.SelectShareType.INSTANCE.getLabel())) {
				int index = result.getInt(key);
				ShareDialog.ShareType option = (ShareDialog.ShareType) CollectionsKt.getOrNull(ShareDialog.ShareType.getEntries(), index);
				if (option == null) {
					UiExtensions.noOp();
					return;
				}
				// Only email and text sharing act here; copy, PDF and cancel are accepted and do
				// nothing.
				switch (option) {
					case ShareViaEmail:
						shareViaEmail();
						break;
					case ShareAsText:
						shareAsText();
						break;
					case Copy:
						UiExtensions.noOp();
						break;
					case ShareAsPDF:
						UiExtensions.noOp();
						break;
					case Cancel:
						UiExtensions.noOp();
						break;
					default:
						throw new NoWhenBranchMatchedException();
				}
				return;
			}
			if (Intrinsics.areEqual(key, GroceriesFragment.Destination.SelectScale.INSTANCE.getLabel())) {
				// The picked scale goes straight to the presenter; groupIngredientsByFolder reads
				// it back from there when building rows.
				double newScale = result.getDouble(key);
				presenter.setScale(newScale);
			} else if (Intrinsics.areEqual(key, GroceriesFragment.Destination.EditIngredient.INSTANCE.getLabel())) {
				EditRecipeIngredientDialog.IngredientViewState state = null;
				// The typed getParcelable overload exists from API 33; older releases use the
				// untyped call. A missing value leaves state null, and nothing is saved.
				if (Build.VERSION.SDK_INT >= 33) {
					state = result.getParcelable(key, EditRecipeIngredientDialog.IngredientViewState.class);
				} else {
					state = result.getParcelable(key);
				}
				if (state != null) {
					saveIngredient(state);
				}
			}
			return;
		}
		// Reached only for the side menu key, the one case the outer condition excludes.
		int index = result.getInt(key);
		SideMenuDialog.MenuOption action = (SideMenuDialog.MenuOption) CollectionsKt.getOrNull(SideMenuDialog.MenuOption.getEntries(), index);
		if (action == null) {
			UiExtensions.noOp();
			return;
		}
		// Close is accepted and ignored; every other option opens a dialog or screen or calls the
		// presenter.
		switch (action) {
			case Share:
				showShareOptions();
				break;
			case Print:
				printList();
				break;
			case Clear:
				confirmClear();
				break;
			case Show:
				openShowScreen();
				break;
			case Scale:
				showScaleSelector();
				break;
			case Close:
				UiExtensions.noOp();
				break;
			default:
				throw new NoWhenBranchMatchedException();
		}
	}

	private void initializeToolbar() {
		final GroceriesBinding currentBinding = binding;
		ImageView actionImage = currentBinding.actionImageView;
		// Tapping the toolbar action image opens the side menu dialog under the SideMenu label.
		UiExtensions.setOnClickWithHaptic(actionImage, () -> {
			showSideMenu();
			return Unit.INSTANCE;
		});
	}

	private void setupTypeSelector() {
		final GroceriesBinding currentBinding = binding;
		// The presenter is told about the new filter first, then the selector applies the state to
		// itself. An unmatched state throws before applyState is reached.
		currentBinding.groceryTypeSelector.setStateListener(state -> {
			switch (state) {
				case All:
					presenter.showAll();
					break;
				case Active:
					presenter.showActive();
					break;
				case Done:
					presenter.showDone();
					break;
				default:
					throw new NoWhenBranchMatchedException();
			}
			currentBinding.groceryTypeSelector.applyState(state);
		});
	}

	private void initializeViews() {
		final GroceriesBinding currentBinding = binding;
		FloatingActionButton fab = currentBinding.mainActionButton;
		// The floating button opens an empty ingredient editor; its result comes back under the
		// EditIngredient key and is saved by saveIngredient.
		UiExtensions.setOnClickWithHaptic(fab, () -> {
			showEditIngredientDialog();
			return Unit.INSTANCE;
		});
	}

	private void setupRecyclerView() {
		final GroceriesBinding currentBinding = binding;
		currentBinding.recyclerView.setAdapter(adapter);
		// With no item animator, replaced rows appear without change animations.
		currentBinding.recyclerView.setItemAnimator(null);
	}

	private void initializeContent() {
		presenter.onUpdateViewState();
	}

	private void hideProgress() {
		dismissProgressDialog();
	}

	private void handleClearResult(@NonNull String tag) {
		// Action dialogs hosted here are told apart by tag; only the clear tag empties the list.
		if (Intrinsics.areEqual(tag, "groceries.clear.key")) {
			presenter.clearGroceries();
		}
	}

	public final void showSideMenu() {
		SideMenuDialog.Companion launcher = SideMenuDialog.companion;
		launcher.show(getChildFragmentManager(), GroceriesFragment.Destination.SideMenu.INSTANCE.getLabel());
	}

	public final void showScaleSelector() {
		// The scale dialog opens at the presenter's current scale, and the picked value returns
		// through the SelectScale result.
		double currentScale = presenter.getScale();
		showScaleDialog(currentScale);
	}

	private void showScaleDialog(double scale) {
		ScaleDialog.Companion.show(getChildFragmentManager(), Destination.SelectScale.INSTANCE.getLabel(), scale);
	}

	public final void showShareOptions() {
		showShareTypeDialog(presenter.isUserLoggedIn());
	}

	public final void printList() {
		presenter.printGroceries(requireActivity());
	}

	public final void openShowScreen() {
		UiExtensions.navigateSafe(this, GroceriesDependencies.Companion.getRepository(), null);
	}

	public final void shareAsText() {
		presenter.shareAsText();
	}

	public final void shareViaEmail() {
		presenter.shareViaEmail();
	}

	public final void confirmClear() {
		showClearConfirmation();
	}

	public final void showEditIngredientDialog() {
		// Passing null opens the editor with no existing ingredient; saveIngredient turns its
		// result into a new entry.
		EditRecipeIngredientDialog.Companion.show(getChildFragmentManager(), GroceriesFragment.Destination.EditIngredient.INSTANCE.getLabel(), null);
	}

	public final void saveIngredient(@NonNull EditRecipeIngredientDialog.IngredientViewState draft) {
		// Only name, amount and unit come from the draft; the new entry is handed to the presenter
		// to add.
		Ingredient ingredient = new Ingredient(draft.getName(), draft.getAmount(), draft.getUnit(), 1);
		presenter.addIngredient(ingredient);
	}

	@NonNull
	public final List<GroceriesAdapter.GroceryRow> groupIngredientsByFolder(List<Ingredient> ingredients) {
		// Folders are tried in the order buildPredefinedFolders returns them, and each ingredient
		// stops at its first match, so that order decides between folders whose item words
		// overlap.
		List<GroceriesFragment.PredefinedFolder> predefinedFolders = buildPredefinedFolders();
		// Starts as a copy of every ingredient, and each match is removed, so what remains is the
		// Other group in original order. remove drops only the first equal element.
		List<Ingredient> unmatched = CollectionsKt.toMutableList(ingredients);
		// Insertion order sets header order: a folder's header appears where its first matching
		// ingredient appears, not at its place in the predefined list.
		Map<GroceriesFragment.PredefinedFolder, Set<Ingredient>> grouped = new LinkedHashMap<>();

		for (Ingredient ingredient : ingredients) {
			for (GroceriesFragment.PredefinedFolder folder : predefinedFolders) {
				if (matchesFolder(folder, ingredient)) {
					Set<Ingredient> current = grouped.get(folder);
					Set<Ingredient> next;
					if (current != null) {
						// Each match copies the folder's set and adds to it. Kotlin's mutable sets
						// keep insertion order, and an ingredient equal to one already in the
						// folder appears once.
						next = CollectionsKt.toMutableSet(current);
						next.add(ingredient);
					} else {
						next = SetsKt.setOf(ingredient);
					}
					grouped.put(folder, next);
					unmatched.remove(ingredient);
					break;
				}
			}
		}

		// Read once, so every row of this build carries the same scale.
		double scale = presenter.getScale();
		List<GroceriesAdapter.GroceryRow> rows = new ArrayList<>();
		// Example: ingredients A, B, C, where A and C match folder 6 and B matches nothing, give
		// rows header 6, A, C, header Other, B. Folders with no matching ingredient produce no
		// header.
		for (Map.Entry<GroceriesFragment.PredefinedFolder, Set<Ingredient>> entry : grouped.entrySet()) {
			GroceriesFragment.PredefinedFolder folder = entry.getKey();
			Set<Ingredient> items = entry.getValue();
			GroceriesAdapter.GroceryRow.HeaderRow folderRow = toFolderItem(folder);
			List<GroceriesAdapter.GroceryRow.ItemRow> itemRows = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
			for (Ingredient item : items) {
				itemRows.add(toIngredientItem(item, scale));
			}
			rows.add(folderRow);
			rows.addAll(itemRows);
		}

		// The Other header is added last, and only when some ingredient stayed unmatched.
		if (!unmatched.isEmpty()) {
			GroceriesAdapter.GroceryRow.HeaderRow folderRow = toFolderItem(createOtherFolder());
			List<GroceriesAdapter.GroceryRow.ItemRow> itemRows = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(unmatched, 10));
			for (Ingredient item : unmatched) {
				itemRows.add(toIngredientItem(item, scale));
			}
			rows.add(folderRow);
			rows.addAll(itemRows);
		}

		return rows;
	}

	public final GroceriesFragment.PredefinedFolder createOtherFolder() {
		String label = getResources().getString(R.string.other);
		// Id and drawable 0 are used by none of the listed folder ids, and the empty item list
		// means matchesFolder never picks this folder.
		return new GroceriesFragment.PredefinedFolder(0, label, 0, CollectionsKt.emptyList());
	}

	public final GroceriesAdapter.GroceryRow.HeaderRow toFolderItem(@NonNull GroceriesFragment.PredefinedFolder folder) {
		// The folder's drawable value is turned into an icon resource by FolderUtils; the header
		// keeps the folder's id and name.
		return new GroceriesAdapter.GroceryRow.HeaderRow(folder.getId2(), folder.getName2(), FolderUtils.getIconResForId(folder.getDrawable()));
	}

	public final GroceriesAdapter.GroceryRow.ItemRow toIngredientItem(@NonNull Ingredient ingredient, double scale) {
		String id = ingredient.getId();
		// A null id, name, amount text or unit becomes an empty string, so the row never holds
		// null text.
		if (id == null) {
			id = "";
		}
		String name = ingredient.getName();
		if (name == null) {
			name = "";
		}
		String amountText = ingredient.getAmountString();
		if (amountText == null) {
			amountText = "";
		}
		String unit = ingredient.getUnit();
		if (unit == null) {
			unit = "";
		}
		Boolean deleted = ingredient.isDeleted();
		// A null deleted flag fails this check and throws instead of being treated as false.
		Intrinsics.checkNotNullExpressionValue(deleted, "isDeleted(...)");
		boolean isDeleted = deleted;
		return new GroceriesAdapter.GroceryRow.ItemRow(id, name, amountText, unit, scale, isDeleted);
	}

	public final List<GroceriesFragment.PredefinedFolder> buildPredefinedFolders() {
		// This order is the match priority used by groupIngredientsByFolder, and each id serves as
		// both the folder id and its drawable value.
		List<Integer> folderIds = CollectionsKt.listOf(37, 6, 9, 29, 56, 41, 13, 26, 11, 3, 20, 21, 7, 19);
		List<GroceriesFragment.PredefinedFolder> folders = new ArrayList<>();
		for (int folderId : folderIds) {
			List<String> folderItems = getFolderItems(folderId);
			GroceriesFragment.PredefinedFolder folder = null;
			// A folder is kept only when both its items and its name resolve; an id unknown to
			// getFolderItems or getFolderName is skipped. Each id listed above is handled by both.
			if (folderItems != null) {
				String folderName = getFolderName(folderId);
				if (folderName != null) {
					folder = new GroceriesFragment.PredefinedFolder(folderId, folderName, folderId, folderItems);
				}
			}
			if (folder != null) {
				folders.add(folder);
			}
		}
		return folders;
	}

	public final boolean matchesFolder(GroceriesFragment.PredefinedFolder folder, Ingredient ingredient) {
		String name = ingredient.getName();
		// A null ingredient name fails this check and throws. Locale.ROOT below keeps lowercasing
		// the same whatever the device language.
		Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
		String lowerName = name.toLowerCase(Locale.ROOT);
		Intrinsics.checkNotNullExpressionValue(lowerName, "toLowerCase(...)");
		List<String> folderItems = folder.getItems();
		for (String folderItem : folderItems) {
			String lowerItem = folderItem.toLowerCase(Locale.ROOT);
			Intrinsics.checkNotNullExpressionValue(lowerItem, "toLowerCase(...)");
			// The folder item must start a word in the lowercased name. With item "rice", both
			// "brown rice" and a name that is just "rice" match.
			if (StringsKt.contains(" " + lowerName, " " + lowerItem, false)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Maps a folder id to its display name from string resources; any id not listed returns null,
	 * which makes buildPredefinedFolders skip it.
	 */
	public final String getFolderName(int itemLabel) {
		if (itemLabel == 11) {
			return getResources().getString(R.string.pasta);
		}
		if (itemLabel == 21) {
			return getResources().getString(R.string.fruits);
		}
		if (itemLabel == 7) {
			return getResources().getString(R.string.vegetables);
		}
		if (itemLabel == 6) {
			return getResources().getString(R.string.meat);
		}
		if (itemLabel == 56) {
			return getResources().getString(R.string.seafood);
		}
		if (itemLabel == 3) {
			return getResources().getString(R.string.breakfast);
		}
		if (itemLabel == 9) {
			return getResources().getString(R.string.dressings);
		}
		if (itemLabel == 37) {
			return getResources().getString(R.string.canned);
		}
		if (itemLabel == 29) {
			return getResources().getString(R.string.deli);
		}
		if (itemLabel == 20) {
			return getResources().getString(R.string.seasoning);
		}
		if (itemLabel == 19) {
			return getResources().getString(R.string.beverages);
		}
		if (itemLabel == 26) {
			return getResources().getString(R.string.dairy);
		}
		if (itemLabel == 41) {
			return getResources().getString(R.string.frozen);
		}
		if (itemLabel == 13) {
			return getResources().getString(R.string.bakery);
		}
		return null;
	}

	/**
	 * Returns the item words for a folder id from string-array resources, keyed by the same ids as
	 * getFolderName. For example, 11 pairs the pasta name with the bread_pasta array. Unknown ids
	 * return null.
	 */
	public final List<String> getFolderItems(int itemLabel) {
		if (itemLabel == 11) {
			String[] items = getResources().getStringArray(R.array.bread_pasta);
			Intrinsics.checkNotNullExpressionValue(items, "getStringArray(...)");
			return ArraysKt.toList(items);
		}
		if (itemLabel == 21) {
			String[] items = getResources().getStringArray(R.array.fruit);
			Intrinsics.checkNotNullExpressionValue(items, "getStringArray(...)");
			return ArraysKt.toList(items);
		}
		if (itemLabel == 7) {
			String[] items = getResources().getStringArray(R.array.vegetables);
			Intrinsics.checkNotNullExpressionValue(items, "getStringArray(...)");
			return ArraysKt.toList(items);
		}
		if (itemLabel == 6) {
			String[] items = getResources().getStringArray(R.array.meats);
			Intrinsics.checkNotNullExpressionValue(items, "getStringArray(...)");
			return ArraysKt.toList(items);
		}
		if (itemLabel == 56) {
			String[] items = getResources().getStringArray(R.array.seafood);
			Intrinsics.checkNotNullExpressionValue(items, "getStringArray(...)");
			return ArraysKt.toList(items);
		}
		if (itemLabel == 3) {
			String[] items = getResources().getStringArray(R.array.snacks_breakfast);
			Intrinsics.checkNotNullExpressionValue(items, "getStringArray(...)");
			return ArraysKt.toList(items);
		}
		if (itemLabel == 9) {
			String[] items = getResources().getStringArray(R.array.dressings);
			Intrinsics.checkNotNullExpressionValue(items, "getStringArray(...)");
			return ArraysKt.toList(items);
		}
		if (itemLabel == 37) {
			String[] items = getResources().getStringArray(R.array.canned);
			Intrinsics.checkNotNullExpressionValue(items, "getStringArray(...)");
			return ArraysKt.toList(items);
		}
		if (itemLabel == 29) {
			String[] items = getResources().getStringArray(R.array.deli);
			Intrinsics.checkNotNullExpressionValue(items, "getStringArray(...)");
			return ArraysKt.toList(items);
		}
		if (itemLabel == 20) {
			String[] items = getResources().getStringArray(R.array.seasoning);
			Intrinsics.checkNotNullExpressionValue(items, "getStringArray(...)");
			return ArraysKt.toList(items);
		}
		if (itemLabel == 19) {
			String[] items = getResources().getStringArray(R.array.drinks);
			Intrinsics.checkNotNullExpressionValue(items, "getStringArray(...)");
			return ArraysKt.toList(items);
		}
		if (itemLabel == 26) {
			String[] items = getResources().getStringArray(R.array.dairy);
			Intrinsics.checkNotNullExpressionValue(items, "getStringArray(...)");
			return ArraysKt.toList(items);
		}
		if (itemLabel == 41) {
			String[] items = getResources().getStringArray(R.array.frozen);
			Intrinsics.checkNotNullExpressionValue(items, "getStringArray(...)");
			return ArraysKt.toList(items);
		}
		// Id 13 is the last case handled; any other id returns null.
		if (itemLabel != 13) {
			return null;
		}
		String[] items2 = getResources().getStringArray(R.array.bakery);
		Intrinsics.checkNotNullExpressionValue(items2, "getStringArray(...)");
		return ArraysKt.toList(items2);
	}

	/**
	 * An inner class so it can reach the fragment's presenter; it maps a tapped row back to its
	 * Ingredient by id.
	 */
	public final class IngredientItemListener implements GroceriesAdapter.GroceryItemListener {
		@Override
		public void onItemClick(@NonNull GroceriesAdapter.GroceryRow.ItemRow item, int position) {
			// Linear search over the presenter's ingredients; the first with an equal id wins, and
			// if none matches, null is passed to the presenter.
			Ingredient match = null;
			for (Ingredient ingredient : presenter.getIngredients()) {
				if (Intrinsics.areEqual(ingredient.getId(), item.getId())) {
					match = ingredient;
					break;
				}
			}
			presenter.selectIngredient(match);
		}

		@Override
		public void onItemDelete(@NonNull GroceriesAdapter.GroceryRow.ItemRow item, int position) {
			// Same lookup as onItemClick; an id not found hands null to deleteIngredient.
			Ingredient match = null;
			for (Ingredient ingredient : presenter.getIngredients()) {
				if (Intrinsics.areEqual(ingredient.getId(), item.getId())) {
					match = ingredient;
					break;
				}
			}
			presenter.deleteIngredient(match);
		}
	}

	/**
	 * Fragment result keys of the child dialogs.
	 */
	public abstract static class Destination {
		/**
		 * Serves both as the request key given to the child dialog and as the key of the value in
		 * its result bundle.
		 */
		@NonNull
		public final String label;

		@NonNull
		public final String getLabel() {
			return this.label;
		}

		/**
		 * The marker argument is not read; this only forwards to the one-argument constructor.
		 */
		public Destination(String label, DefaultConstructorMarker marker) {
			this(label);
		}

		public Destination(String label) {
			this.label = label;
		}

		/**
		 * Each subclass is a singleton reached through INSTANCE. equals treats any instance of the
		 * same subclass as equal, and hashCode returns a fixed value.
		 */
		public static final class EditIngredient extends Destination {
			@NonNull
			public static final Destination.EditIngredient INSTANCE = new Destination.EditIngredient();

			private EditIngredient() {
				super("GroceriesEditIngredient", null);
			}

			@NonNull
			@Override
			public String toString() {
				return "EditIngredient";
			}

			@Override
			public boolean equals(Object obj) {
				if (this == obj) {
					return true;
				}
				if (!(obj instanceof Destination.EditIngredient)) {
					return false;
				}
				return true;
			}

			@Override
			public int hashCode() {
				return -1895376034;
			}
		}

		public static final class SelectScale extends Destination {
			@NonNull
			public static final Destination.SelectScale INSTANCE = new Destination.SelectScale();

			private SelectScale() {
				super("GroceriesSelectScale", null);
			}

			@NonNull
			@Override
			public String toString() {
				return "SelectScale";
			}

			@Override
			public boolean equals(Object obj) {
				if (this == obj) {
					return true;
				}
				if (!(obj instanceof Destination.SelectScale)) {
					return false;
				}
				return true;
			}

			@Override
			public int hashCode() {
				return -1323876181;
			}
		}

		public static final class SelectShareType extends Destination {
			@NonNull
			public static final Destination.SelectShareType INSTANCE = new Destination.SelectShareType();

			private SelectShareType() {
				super("GroceriesSelectShareType", null);
			}

			@NonNull
			@Override
			public String toString() {
				return "SelectShareType";
			}

			@Override
			public boolean equals(Object obj) {
				if (this == obj) {
					return true;
				}
				if (!(obj instanceof Destination.SelectShareType)) {
					return false;
				}
				return true;
			}

			@Override
			public int hashCode() {
				return -290723174;
			}
		}

		public static final class SideMenu extends Destination {
			@NonNull
			public static final Destination.SideMenu INSTANCE = new Destination.SideMenu();

			private SideMenu() {
				super("GroceriesSideMenu", null);
			}

			@NonNull
			@Override
			public String toString() {
				// This text differs from the label; only the label is used as a result key.
				return "SideMenuDialog";
			}

			@Override
			public boolean equals(Object obj) {
				if (this == obj) {
					return true;
				}
				if (!(obj instanceof Destination.SideMenu)) {
					return false;
				}
				return true;
			}

			@Override
			public int hashCode() {
				return -1973151711;
			}
		}
	}

	/**
	 * Has no members; its constructors exist so the static companion field can be created.
	 */
	public static final class Companion {
		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		private Companion() {
		}
	}
}
