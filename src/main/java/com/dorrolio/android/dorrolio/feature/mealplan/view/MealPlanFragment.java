/*
 * Shows the meal plan for one selected day under a calendar widget and passes user actions to a
 * presenter. The selected day is held in one lazily created Calendar. The widget's date listener
 * changes it in place, and reloads, the week and month range builders and navigation all read it.
 * Side menu and period dialogs are shown in the child fragment manager under Destination tags, and
 * their results return under the same tags to handleDialogResult, which opens the next dialog or
 * turns the chosen period into a DateRange for sharing, printing or adding groceries. Presenter
 * output returns through MealPlanView callbacks such as showMealPlans, which maps plans to adapter
 * rows whose clicks and deletions ItemListener handles.
 */
package com.dorrolio.android.dorrolio.feature.mealplan.view;

import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.data.MealPlan;
import com.dorrolio.android.dorrolio.data.Recipe;
import com.dorrolio.android.dorrolio.feature.base.BaseActionDialogFragment;
import com.dorrolio.android.dorrolio.feature.base.BaseActionDialogHostFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import kotlin.collections.CollectionsKt;
import unnamed.MealPlanView;
import unnamed.FragmentMealPlanBinding;
import unnamed.DateRange;
import unnamed.DateValue;
import unnamed.UiExtensions;
import unnamed.CalendarFactory;
import androidx.core.view.WindowInsetsCompat;
import androidx.navigation.NavDirections;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.graphics.Insets;
import kotlin.Unit;
import unnamed.MealPlanPresenterContract;

public final class MealPlanFragment extends BaseActionDialogHostFragment<MealPlanView, MealPlanPresenterContract> implements MealPlanView {

    /**
     * Shared empty companion; its constructors do nothing beyond creating it.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Must stay declared before adapter: field initializers run in order, and the adapter is built
     * from this listener when the fragment is constructed.
     */
    public final ItemListener itemListener = new ItemListener();
    public final MealPlanAdapter adapter = new MealPlanAdapter(itemListener);
    /**
     * Assigned in onCreateView; each method that touches views checks it first and throws an
     * uninitialized-property error if the view was never created.
     */
    public FragmentMealPlanBinding binding;
    /**
     * Null until the first getSelectedCalendar call; after that it is the single instance whose
     * date fields onDateChanged overwrites in place.
     */
    public Calendar selectedCalendar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without attaching to container, because the fragment framework attaches the
        // returned root itself.
        FragmentMealPlanBinding viewBinding = FragmentMealPlanBinding.inflate(inflater, container, false);
        binding = viewBinding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding = null;
        }
        ConstraintLayout root = viewBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MealPlanFragment fragment = this;
        // Each listener is bound to this fragment's lifecycle and keyed by the same tag its dialog
        // is shown with, so every result comes back to handleDialogResult once the fragment is
        // started. Registering in onCreate puts all four in place before any dialog can be opened.
        getChildFragmentManager().setFragmentResultListener(Destination.SideMenuDialog.INSTANCE.getTag(), this, (requestKey, bundle) -> fragment.handleDialogResult(requestKey, bundle));
        getChildFragmentManager().setFragmentResultListener(Destination.SharePlanPeriod.INSTANCE.getTag(), this, (requestKey, bundle) -> fragment.handleDialogResult(requestKey, bundle));
        getChildFragmentManager().setFragmentResultListener(Destination.PrintPlanPeriod.INSTANCE.getTag(), this, (requestKey, bundle) -> fragment.handleDialogResult(requestKey, bundle));
        getChildFragmentManager().setFragmentResultListener(Destination.AddGroceriesPeriod.INSTANCE.getTag(), this, (requestKey, bundle) -> fragment.handleDialogResult(requestKey, bundle));
    }

    /**
     * The dialog stores the chosen option as an int under the request key itself, and that int is
     * used as an index into the enum's entries. getOrNull turns an out-of-range index into null,
     * and a missing key reads as 0, which is the first entry.
     */
    private final void handleDialogResult(String requestKey, Bundle bundle) {
        if (Intrinsics.areEqual(requestKey, Destination.SideMenuDialog.INSTANCE.getTag())) {
            // Example: index 1 picks the second declared MenuAction, while index 99 gives null and
            // falls through to the no-op below.
            SideMenuDialogs.MenuAction menuAction = (SideMenuDialogs.MenuAction) CollectionsKt.getOrNull(SideMenuDialogs.MenuAction.getEntries(), bundle.getInt(requestKey));
            if (menuAction != null) {
                switch (menuAction) {
                    case Clear: {
                        showClearPlanDialog();
                        return;
                    }
                    case Share: {
                        showSharePeriodDialog();
                        return;
                    }
                    case Print: {
                        showPrintPeriodDialog();
                        return;
                    }
                    case AddGroceries: {
                        showAddGroceriesDialog();
                        return;
                    }
                    case Close: {
                        break;
                    }
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            }
            // Reached on Close or on an unknown index; nothing is opened.
            UiExtensions.noOp();
            return;
        }
        // The three period dialogs share one path. requestKey is passed on unchanged so the range
        // builder can tell whether to share, print or add groceries.
        if (Intrinsics.areEqual(requestKey, Destination.SharePlanPeriod.INSTANCE.getTag()) || Intrinsics.areEqual(requestKey, Destination.PrintPlanPeriod.INSTANCE.getTag()) || Intrinsics.areEqual(requestKey, Destination.AddGroceriesPeriod.INSTANCE.getTag())) {
            PeriodDialogs.PeriodType periodType = (PeriodDialogs.PeriodType) CollectionsKt.getOrNull(PeriodDialogs.PeriodType.getEntries(), bundle.getInt(requestKey));
            if (periodType != null) {
                switch (periodType) {
                    case Weekly: {
                        dispatchWeeklyPeriod(requestKey);
                        return;
                    }
                    case Monthly: {
                        dispatchMonthlyPeriod(requestKey);
                        return;
                    }
                    case Cancel: {
                        break;
                    }
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            }
            UiExtensions.noOp();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Toolbar and list are wired once per view. The calendar and content are rebound on every
        // resume instead.
        super.onViewCreated(view, savedInstanceState);
        initializeToolbar();
        setupRecycler();
    }

    @Override
    public void onResume() {
        super.onResume();
        // bindCalendar runs first, so the date listener and the shown day are in place before the
        // presenter is asked for view state.
        bindCalendar();
        initializeContent();
    }

    private final void initializeToolbar() {
        if (binding == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
        ImageView actionView = binding.actionImageView;
        Intrinsics.checkNotNullExpressionValue(actionView, "actionImageView");
        MealPlanFragment fragment = this;
        // A tap on the action image gives haptic feedback and opens the side menu through
        // onToolbarAction.
        UiExtensions.setOnClickWithHaptic(actionView, () -> onToolbarAction(fragment));
    }

    private final void setupRecycler() {
        if (binding == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
        binding.recyclerView.setAdapter(adapter);
        // With no item animator, list changes appear without add, remove or change animations.
        binding.recyclerView.setItemAnimator(null);
    }

    private final void initializeContent() {
        // The presenter chooses what to show; its answer comes back through MealPlanView callbacks
        // such as showMealPlans.
        presenter.onUpdateViewState();
    }

    public final void showClearPlanDialog() {
        // Clearing always goes through a confirmation dialog first, and only its Action result
        // clears anything.
        showClearConfirmation();
    }

    public final void showSharePeriodDialog() {
        PeriodDialogs.PeriodDialogLauncher launcher = PeriodDialogs.launcher;
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
        // The tag is both the dialog tag and the request key registered in onCreate, so the picked
        // period comes back to handleDialogResult as a share request.
        launcher.show(childFragmentManager, Destination.SharePlanPeriod.INSTANCE.getTag());
    }

    public final void showPrintPeriodDialog() {
        PeriodDialogs.PeriodDialogLauncher launcher = PeriodDialogs.launcher;
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
        // Its result returns under the PrintPlanPeriod tag and ends in presenter.onPrint.
        launcher.show(childFragmentManager, Destination.PrintPlanPeriod.INSTANCE.getTag());
    }

    public final void showAddGroceriesDialog() {
        PeriodDialogs.PeriodDialogLauncher launcher = PeriodDialogs.launcher;
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
        // Its result returns under the AddGroceriesPeriod tag and ends in
        // presenter.onAddToGrocery.
        launcher.show(childFragmentManager, Destination.AddGroceriesPeriod.INSTANCE.getTag());
    }

    private final void openRecipe(String recipeId) {
        // recipeId is the RecipeMealItem id, which toMealItem takes from the recipe's local id or
        // sets to an empty string.
        UiExtensions.navigateSafe(this, MealPlanNavDirections.Companion.recipeLocalDestination(recipeId), null);
    }

    private final void showSideMenu() {
        SideMenuDialogs.SideMenuDialogLauncher sideMenuDialogHost = SideMenuDialogs.SideMenuDialogHost;
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
        // The chosen menu entry returns under the SideMenuDialog tag to handleDialogResult.
        sideMenuDialogHost.show(childFragmentManager, Destination.SideMenuDialog.INSTANCE.getTag());
    }

    // Builds the Sunday-to-Saturday week around the selected day, possibly spanning two months
    public final void dispatchWeeklyPeriod(String periodSource) {
        // Calendar fields used here: 5 is DAY_OF_MONTH, 2 is MONTH (zero-based, so January is 0
        // and December 11), 1 is YEAR and 7 is DAY_OF_WEEK. Start and end begin equal and split
        // only when the week crosses a month or year boundary.
        Calendar cal = getSelectedCalendar();
        int day = cal.get(5);
        int startMonth = cal.get(2);
        int startYear = cal.get(1);
        int endMonth = cal.get(2);
        int endYear = cal.get(1);
        // Rebuilt from the date fields alone, so the weekday and the month length depend only on
        // the picked date.
        Calendar dayCalendar = new GregorianCalendar(startYear, startMonth, day);
        int dayOfWeek = dayCalendar.get(7);
        int endDay;
        int startDay;
        // Field 7 is DAY_OF_WEEK, where 1 is Sunday and 7 is Saturday. This branch covers a
        // non-Sunday day whose week's Sunday would come before the 1st, so that Sunday falls in
        // the previous month. The arithmetic below counts from Sunday.
        if (dayOfWeek != 1 && day < dayOfWeek) {
            // Saturday stays in the selected month and is day + (7 - dayOfWeek).
            endDay = day + 7 - dayOfWeek;
            // Stepping back from January wraps to December of the previous year, while the end
            // keeps the original month and year.
            if (startMonth > 0) {
                startMonth--;
            } else {
                startYear--;
                startMonth = 11;
            }
            // Example: Wednesday the 3rd has dayOfWeek 4, so endDay = 3 + 7 - 4 = 6. If the
            // previous month has 31 days, startDay = 31 - 4 + 3 + 1 = 31, the Sunday before the
            // 1st. Because day is at most 6 here, building the previous month's calendar with it
            // stays in range.
            startDay = new GregorianCalendar(startYear, startMonth, day).getActualMaximum(5) - dayOfWeek + cal.get(5) + 1;
        } else {
            // Here the Sunday is in the selected month: either the day is a Sunday, or the week's
            // Sunday is on or after the 1st.
            endDay = day + 7 - dayOfWeek;
            // Example without wrap: Wednesday the 10th gives endDay 13 and startDay 7. A Sunday
            // the 7th also gives endDay 13 and startDay 7.
            if (endDay <= dayCalendar.getActualMaximum(5)) {
                startDay = endDay - 6;
            } else {
                // December wraps to January of the next year for the end date only.
                if (startMonth == 11) {
                    endYear++;
                    endMonth = 0;
                } else {
                    endMonth++;
                }
                // Saturday falls in the next month. Example: Wednesday the 29th of a 30-day month
                // gives endDay 32, which becomes 32 - 30 = 2 of the next month, and startDay = 29
                // - 3 = 26.
                endDay = endDay - dayCalendar.getActualMaximum(5);
                startDay = day - (dayOfWeek - 1);
            }
        }

        DateValue startDate = new DateValue(startDay, startMonth, startYear);
        DateValue endDate = new DateValue(endDay, endMonth, endYear);
        // Months go into DateValue in the same zero-based form read from Calendar.
        DateRange range = new DateRange(startDate, endDate);

        // The source tag picks the presenter action, and a tag matching none of the three does
        // nothing. Print also receives the host activity, and requireActivity throws if the
        // fragment is not attached.
        if (Intrinsics.areEqual(periodSource, Destination.SharePlanPeriod.INSTANCE.getTag())) {
            presenter.onShare(range);
        } else if (Intrinsics.areEqual(periodSource, Destination.PrintPlanPeriod.INSTANCE.getTag())) {
            presenter.onPrint(requireActivity(), range);
        } else if (Intrinsics.areEqual(periodSource, Destination.AddGroceriesPeriod.INSTANCE.getTag())) {
            presenter.onAddToGrocery(range);
        }
    }

    public final void dispatchMonthlyPeriod(String periodSource) {
        Calendar cal = getSelectedCalendar();
        
        // Covers the whole selected month, from day 1 to the month's actual last day. Example:
        // February gives 29 in a leap year and 28 otherwise.
        int lastDay = cal.getActualMaximum(5);
        int year = cal.get(1);
        int month = cal.get(2);
        int startDay = 1;
        int endDay = lastDay;
        
        DateValue startDate = new DateValue(startDay, month, year);
        DateValue endDate = new DateValue(endDay, month, year);
        DateRange range = new DateRange(startDate, endDate);
        
        // Dispatch works the same way as in dispatchWeeklyPeriod.
        if (Intrinsics.areEqual(periodSource, Destination.SharePlanPeriod.INSTANCE.getTag())) {
            presenter.onShare(range);
        } else if (Intrinsics.areEqual(periodSource, Destination.PrintPlanPeriod.INSTANCE.getTag())) {
            presenter.onPrint(requireActivity(), range);
        } else if (Intrinsics.areEqual(periodSource, Destination.AddGroceriesPeriod.INSTANCE.getTag())) {
            presenter.onAddToGrocery(range);
        }
    }

    public final void showClearConfirmation() {
        String title = getString(R.string.are_you_sure);
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        String message = getString(R.string.clear_meal_plan);
        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
        String negativeLabel = getString(R.string.cancel);
        String positiveLabel = getString(R.string.ok);
        Intrinsics.checkNotNullExpressionValue(positiveLabel, "getString(...)");
        // The key is handed to the dialog and returns as source in onActionDialogResult, where
        // onClearConfirmed matches it before clearing.
        showActionDialog(title, message, negativeLabel, positiveLabel, "meal.plan.clear.key");
    }

    private final void onClearConfirmed(String signalKey) {
        // Any other source key is ignored, so only this confirmation can clear the plan.
        if (Intrinsics.areEqual(signalKey, "meal.plan.clear.key")) {
            presenter.onClear();
        }
    }

    @Override
    public void showMealPlans(List list) {
        Intrinsics.checkNotNullParameter(list, "mealPlanList");
        // Meal-type titles are indexed by MealPlan.getMealType, and the title at index 0 is the
        // one toMealItem hides.
        String[] mealTypes = getResources().getStringArray(R.array.brew_array);
        Intrinsics.checkNotNullExpressionValue(mealTypes, "getStringArray(...)");
        
        // Presized to the input size and filled with one row per plan, in input order.
        List<MealPlanAdapter.MealPlanItem> mappedItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (Object plan : list) {
            mappedItems.add(toMealItem((MealPlan) plan, mealTypes));
        }
        
        List<MealPlanAdapter.MealPlanItem> finalList = CollectionsKt.toMutableList(mappedItems);
        // A trailing EmptyItem is always appended, so the adapter gets at least one row even for
        // an empty day.
        finalList.add(MealPlanAdapter.MealPlanItem.EmptyItem.INSTANCE);
        // The list opens at the day's first meal: a meal added above the row shown before would
        // else stay scrolled out of view.
        adapter.submitList(finalList, () -> binding.recyclerView.scrollToPosition(0));
    }

    /**
     * Precondition: the plan's meal type must be a valid index into mealTypeTitles, or the array
     * read throws. A title whose text equals the one at index 0 is shown as an empty label, so
     * type 0 always gets "".
     */
    public final MealPlanAdapter.MealPlanItem toMealItem(MealPlan mealPlan, String[] mealTypeTitles) {
        MealPlanAdapter.MealPlanItem item;
        Recipe recipe = mealPlan.getRecipe();
        String defaultTitle = mealTypeTitles[0];
        String currentTitle = mealTypeTitles[mealPlan.getMealType()];
        String displayTitle = Intrinsics.areEqual(currentTitle, defaultTitle) ? "" : currentTitle;
        
        // Without a recipe the plan is a free-text note, so the row uses the plan id and dish
        // title. Otherwise the row is keyed by the recipe's local id, and a null id or name is
        // replaced by an empty string.
        if (recipe == null) {
            String id = mealPlan.getId();
            Intrinsics.checkNotNullExpressionValue(id, "getId(...)");
            String note = mealPlan.getDishTitle();
            Intrinsics.checkNotNullExpressionValue(note, "getDishTitle(...)");
            item = new MealPlanAdapter.MealPlanItem.ScheduledMealItem(id, note, displayTitle, mealPlan);
        } else {
            String recipeId = recipe.getLocalRecipeId();
            if (recipeId == null) recipeId = "";
            String name = recipe.getName();
            if (name == null) name = "";
            String imageUrl = UiExtensions.getCoverImageUrl(recipe);
            item = new MealPlanAdapter.MealPlanItem.RecipeMealItem(recipeId, name, imageUrl, displayTitle, mealPlan);
        }
        return item;
    }

    @Override
    public void openRecipeSelection() {
        Calendar cal = getSelectedCalendar();
        // The selected Calendar object goes to the selection screen inside Param, under the
        // SelectRecipe tag.
        MealPlanSelectRecipeFragment.Param param = new MealPlanSelectRecipeFragment.Param(cal);
        NavDirections directions = MealPlanNavDirections.Companion.recipesDestination(Destination.SelectRecipe.INSTANCE.getTag(), param);
        UiExtensions.navigateSafe(this, directions, null);
    }

    @Override
    public void shareIntents(List intents) {
        Intrinsics.checkNotNullParameter(intents, "intents");
        // The list's last intent is removed from the caller's list and becomes the chooser's main
        // target. The rest are offered first through EXTRA_INITIAL_INTENTS and must all be
        // LabeledIntent, or toArray throws ArrayStoreException. With a single intent the extra is
        // an empty array.
        if (!intents.isEmpty()) {
            Intent chooser = Intent.createChooser((Intent) intents.remove(intents.size() - 1), getString(R.string.send_email_title));
            LabeledIntent[] labeledIntents = (LabeledIntent[]) intents.toArray(new LabeledIntent[0]);
            chooser.putExtra("android.intent.extra.INITIAL_INTENTS", (Parcelable[]) labeledIntents);
            startActivity(chooser);
        } else {
            // An empty list has no target to offer, so the user gets a short toast instead.
            shortToast(getString(R.string.cannot_send_mail));
        }
    }

    @Override
    public void reloadMealPlans() {
        Calendar cal = getSelectedCalendar();
        // A reload always uses the currently selected day.
        presenter.onUpdate(cal);
    }

    @Override
    public void openNoteEditor() {
        Calendar cal = getSelectedCalendar();
        // A null EditableNote together with the CreateNote tag opens the editor for a new note.
        // editNote passes an existing note with the UpdateNote tag instead.
        MealPlanNoteFragment.Param param = new MealPlanNoteFragment.Param(null, cal);
        NavDirections directions = MealPlanNavDirections.Companion.noteDestination(Destination.CreateNote.INSTANCE.getTag(), param);
        UiExtensions.navigateSafe(this, directions, null);
    }

    @Override
    public void onActionDialogResult(BaseActionDialogFragment.DialogActionResult result, String source) {
        Intrinsics.checkNotNullParameter(result, "action");
        Intrinsics.checkNotNullParameter(source, "source");
        // Base handling runs first. Only Action reaches onClearConfirmed, which checks the source
        // key; Cancel and ActionOrCancel do nothing here.
        super.onActionDialogResult(result, source);
        switch (result) {
            case Action: {
                onClearConfirmed(source);
                return;
            }
            case Cancel: {
                UiExtensions.noOp();
                return;
            }
            case ActionOrCancel: {
                UiExtensions.noOp();
                return;
            }
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Creates the calendar through CalendarFactory on the first call and returns that same
     * instance afterwards, so a change made by one caller changes the selected day for all the
     * others.
     */
    public final Calendar getSelectedCalendar() {
        Calendar currentCal = this.selectedCalendar;
        if (currentCal == null) {
            currentCal = CalendarFactory.create();
            this.selectedCalendar = currentCal;
        }
        Intrinsics.checkNotNull(currentCal);
        return currentCal;
    }
    
    public final void bindCalendar() {
        if (binding == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
        MealPlanFragment fragment = this;
        // The listener is attached before setDate, which moves the widget to the stored day with
        // animation and centering. Because this runs on every resume, returning to the screen
        // shows the last selected day.
        binding.calendarView.setOnDateChangeListener((view, year, month, day) -> onDateChanged(fragment, view, year, month, day));
        Calendar currentCal = getSelectedCalendar();
        if (binding == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
        binding.calendarView.setDate(currentCal.getTimeInMillis(), true, true);
    }

    /**
     * Writes the picked year, zero-based month and day into the shared calendar in place, leaving
     * its other fields as they were, then asks the presenter to reload for that day. Example:
     * picking the 5th of the fourth month sets YEAR, MONTH to 3 and DAY_OF_MONTH to 5.
     */
    public static final void onDateChanged(MealPlanFragment fragment, CalendarView view, int year, int month, int day) {
        Intrinsics.checkNotNullParameter(view, "<unused var>");
        Calendar calendar = fragment.getSelectedCalendar();
        calendar.set(1, year);
        calendar.set(2, month);
        calendar.set(5, day);
        fragment.presenter.onUpdate(calendar);
    }

    /**
     * Returns Unit because the haptic click callback expects a Kotlin function result.
     */
    public static final Unit onToolbarAction(MealPlanFragment fragment) {
        fragment.showSideMenu();
        return Unit.INSTANCE;
    }

    @Override
    public WindowInsetsCompat onWindowsInsetsChanged(WindowInsetsCompat windowInsets) {
        Intrinsics.checkNotNullParameter(windowInsets, "windowInsets");
        // Only the top system-bar inset is applied, as toolbar top padding, so the toolbar clears
        // the status bar while its other paddings keep their values. The insets are returned
        // unchanged, so other views still receive them.
        Insets systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
        Intrinsics.checkNotNullExpressionValue(systemBars, "getInsets(...)");
        if (binding == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
        View toolbar = binding.toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
        toolbar.setPadding(toolbar.getPaddingLeft(), systemBars.top, toolbar.getPaddingRight(), toolbar.getPaddingBottom());
        return windowInsets;
    }

    /**
     * Receives row callbacks from the adapter. As an inner class it reaches this fragment's
     * presenter, selected calendar and navigation.
     */
    public final class ItemListener implements MealPlanAdapter.MealPlanItemListener {
        @Override
        public void onItemClicked(MealPlanAdapter.MealPlanItem viewItem, int position) {
            Intrinsics.checkNotNullParameter(viewItem, "viewItem");
            // Note rows open the note editor and recipe rows open the recipe.
            if (viewItem instanceof MealPlanAdapter.MealPlanItem.ScheduledMealItem) {
                editNote((MealPlanAdapter.MealPlanItem.ScheduledMealItem) viewItem);
                return;
            }
            if (viewItem instanceof MealPlanAdapter.MealPlanItem.RecipeMealItem) {
                openRecipe(((MealPlanAdapter.MealPlanItem.RecipeMealItem) viewItem).getId());
                return;
            }
            // Clicks on EmptyItem do nothing, and any other row type throws
            // NoWhenBranchMatchedException.
            if (!Intrinsics.areEqual(viewItem, MealPlanAdapter.MealPlanItem.EmptyItem.INSTANCE)) {
                throw new NoWhenBranchMatchedException();
            }
            UiExtensions.noOp();
        }

        @Override
        public void onItemDeleted(MealPlanAdapter.MealPlanItem viewItem, int position) {
            Intrinsics.checkNotNullParameter(viewItem, "viewItem");
            // Stays null for EmptyItem, so deleting that row never reaches the presenter.
            MealPlan mealPlan = null;
            if (viewItem instanceof MealPlanAdapter.MealPlanItem.ScheduledMealItem) {
                mealPlan = ((MealPlanAdapter.MealPlanItem.ScheduledMealItem) viewItem).getMealPlan();
            } else if (viewItem instanceof MealPlanAdapter.MealPlanItem.RecipeMealItem) {
                mealPlan = ((MealPlanAdapter.MealPlanItem.RecipeMealItem) viewItem).getMealPlan();
            } else if (!Intrinsics.areEqual(viewItem, MealPlanAdapter.MealPlanItem.EmptyItem.INSTANCE)) {
                throw new NoWhenBranchMatchedException();
            }
            
            if (mealPlan != null) {
                presenter.onDelete(mealPlan);
            }
        }

        @Override
        public void onRecipesClicked() {
            // Both add actions are forwarded to the presenter unchanged.
            presenter.onAddRecipeClicked();
        }

        @Override
        public void onNotesClicked() {
            presenter.onAddNoteClicked();
        }

        /**
         * Copies the plan's id, dish title and meal type into an EditableNote and opens the editor
         * under the UpdateNote tag for the selected day.
         */
        public final void editNote(MealPlanAdapter.MealPlanItem.ScheduledMealItem item) {
            MealPlan mealPlan = item.getMealPlan();
            String id = mealPlan.getId();
            Intrinsics.checkNotNullExpressionValue(id, "getId(...)");
            String note = mealPlan.getDishTitle();
            Intrinsics.checkNotNullExpressionValue(note, "getDishTitle(...)");
            int mealType = mealPlan.getMealType();
            MealPlanNoteFragment.EditableNote editableNote = new MealPlanNoteFragment.EditableNote(id, note, mealType);
            Calendar cal = getSelectedCalendar();
            NavDirections directions = MealPlanNavDirections.Companion.noteDestination(Destination.UpdateNote.INSTANCE.getTag(),
                    new MealPlanNoteFragment.Param(editableNote, cal));
            UiExtensions.navigateSafe(MealPlanFragment.this, directions, null);
        }
    }

    /**
     * Each subclass has one INSTANCE and a fixed tag string. Tags serve as dialog tags and
     * fragment-result request keys, or as navigation tags for the note and recipe screens. equals
     * matches by type and hashCode is a per-type constant, so equality follows the kind of
     * destination.
     */
    public abstract static class Destination {
        public final String tag;

        /**
         * The marker argument is ignored; this only delegates to the one-argument constructor.
         */
        public Destination(String tag, DefaultConstructorMarker marker) {
            this(tag);
        }

        public static final class SideMenuDialog extends Destination {
            // Class-based singleton
            public static final SideMenuDialog INSTANCE = new SideMenuDialog();
            private SideMenuDialog() {
                super("MealPlanSideMenu", null);
            }

            /**
             * Equal to any SideMenuDialog, which agrees with the constant hashCode below.
             */
            @Override
            public boolean equals(Object obj) {
                if (this == obj) return true;
                if (!(obj instanceof SideMenuDialog)) return false;
                return true;
            }
            @Override
            public int hashCode() { return -583653169; }
            @Override
            public String toString() { return "SideMenuDialog"; }
        }

        public Destination(String tag) {
            this.tag = tag;
        }

        public final String getTag() {
            return this.tag;
        }

        /**
         * Navigation tag used by openRecipeSelection.
         */
        public static final class SelectRecipe extends Destination {
            public static final SelectRecipe INSTANCE = new SelectRecipe();
            private SelectRecipe() { super("MealPlanSelectRecipe", null); }
            @Override
            public boolean equals(Object obj) {
                if (this == obj) return true;
                if (!(obj instanceof SelectRecipe)) return false;
                return true;
            }
            @Override
            public int hashCode() { return 1343450747; }
            @Override
            public String toString() { return "SelectRecipe"; }
        }

        /**
         * Navigation tag used by openNoteEditor for a new note.
         */
        public static final class CreateNote extends Destination {
            public static final CreateNote INSTANCE = new CreateNote();
            private CreateNote() { super("MealPlanCreateNote", null); }
            @Override
            public boolean equals(Object obj) {
                if (this == obj) return true;
                if (!(obj instanceof CreateNote)) return false;
                return true;
            }
            @Override
            public int hashCode() { return -1532195809; }
            @Override
            public String toString() { return "CreateNote"; }
        }

        /**
         * Navigation tag used by editNote for an existing note.
         */
        public static final class UpdateNote extends Destination {
            public static final UpdateNote INSTANCE = new UpdateNote();
            private UpdateNote() { super("MealPlanUpdateNote", null); }
            @Override
            public boolean equals(Object obj) {
                if (this == obj) return true;
                if (!(obj instanceof UpdateNote)) return false;
                return true;
            }
            @Override
            public int hashCode() { return 1097626988; }
            @Override
            public String toString() { return "UpdateNote"; }
        }

        /**
         * Dialog tag and result key for picking the period to share.
         */
        public static final class SharePlanPeriod extends Destination {
            public static final SharePlanPeriod INSTANCE = new SharePlanPeriod();
            private SharePlanPeriod() { super("MealPlanSharePlanPeriod", null); }
            @Override
            public boolean equals(Object obj) {
                if (this == obj) return true;
                if (!(obj instanceof SharePlanPeriod)) return false;
                return true;
            }
            @Override
            public int hashCode() { return -1462818536; }
            @Override
            public String toString() { return "SharePlanPeriod"; }
        }

        /**
         * Dialog tag and result key for picking the period to print.
         */
        public static final class PrintPlanPeriod extends Destination {
            public static final PrintPlanPeriod INSTANCE = new PrintPlanPeriod();
            private PrintPlanPeriod() { super("MealPlanPrintPlanPeriod", null); }
            @Override
            public boolean equals(Object obj) {
                if (this == obj) return true;
                if (!(obj instanceof PrintPlanPeriod)) return false;
                return true;
            }
            @Override
            public int hashCode() { return 2090787430; }
            @Override
            public String toString() { return "PrintPlanPeriod"; }
        }

        /**
         * Dialog tag and result key for picking the period whose groceries are added.
         */
        public static final class AddGroceriesPeriod extends Destination {
            public static final AddGroceriesPeriod INSTANCE = new AddGroceriesPeriod();
            private AddGroceriesPeriod() { super("MealPlanAddGroceriesPeriod", null); }
            @Override
            public boolean equals(Object obj) {
                if (this == obj) return true;
                if (!(obj instanceof AddGroceriesPeriod)) return false;
                return true;
            }
            @Override
            public int hashCode() { return -1183695556; }
            @Override
            public String toString() { return "AddGroceriesPeriod"; }
        }
    }

    public static final class Companion {
        /**
         * The marker argument is ignored; this only delegates to the private constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
