/*
 * Screen where the user picks a meal slot for one recipe and assigns it to a date. Its arguments
 * carry a request key and a Param with the recipe id and a Calendar, and they are read on every
 * onResume, which then asks the presenter to load the recipe. The presenter answers through
 * showRecipe, which stores the recipe, fills the name, image and up to three folder icons, and so
 * enables the action button. The action button sends the stored recipe, the wheel's current
 * position and the Param's calendar to presenter.assignRecipe; cancel and back both pop to the
 * meal plan destination.
 */
package com.dorrolio.android.dorrolio.feature.mealplan.view;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.data.Recipe;
import com.dorrolio.android.dorrolio.feature.base.BaseActionDialogHostFragment;

import java.util.Calendar;
import java.util.List;

import unnamed.ActionDialogListener;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import unnamed.FolderUtils;
import unnamed.ImageLoader;
import kotlin.jvm.internal.Intrinsics;
import unnamed.MealPlanRecipeBinding;
import unnamed.MealPlanRecipePresenter;
import unnamed.RecipeView;
import unnamed.UiExtensions;
import kotlin.Unit;

public final class MealPlanRecipeFragment extends BaseActionDialogHostFragment<RecipeView, MealPlanRecipePresenter> implements RecipeView, ActionDialogListener {
    /**
     * requestKey and param are set by initializeContent, recipe by showRecipe, and binding by
     * onCreateView; each is null before its setter has run.
     */
    public String requestKey;
    public Param param;
    public Recipe recipe;
    public MealPlanRecipeBinding binding;

    @Override
    public void popBack() {
        // Pops back to the meal plan destination and keeps that destination on the stack, since
        // inclusive is false.
        androidx.navigation.fragment.FragmentKt.findNavController(this).popBackStack(R.id.mealPlanDest, false);
    }

    @Override
    public boolean onBackPressed() {
        popBack();
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The binding must exist before onViewCreated, because every initializer below reads its
        // views.
        binding = MealPlanRecipeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the arguments are checked again and the recipe reloaded each
        // time the screen comes back.
        initializeContent();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Order needs only the binding; the click handlers set here read recipe and param later,
        // when tapped.
        initializeToolbar();
        setupWheel();
        initializeViews();
    }

    private void setupWheel() {
        // Wheel entries come from the string array resource; position 0 is selected first, and its
        // index is what assignRecipe later receives.
        binding.wheel.setData(ArraysKt.toList(getResources().getStringArray(R.array.brew_array)));
        binding.wheel.run();
        binding.wheel.setSelectedItemPosition(0, false);
    }

    private void initializeContent() {
        Bundle arguments = getArguments();
        // Both "requestKey" and a non-null "params" Param are required; if either is missing, the
        // method throws IllegalStateException instead of loading.
        if (arguments != null) {
            String requestKey = arguments.getString("requestKey");
            if (requestKey != null) {
                this.requestKey = requestKey;
                Bundle paramArguments = getArguments();
                // The typed getParcelable overload is only available from API 33 on
                Param param = (Param) (paramArguments != null
                        ? Build.VERSION.SDK_INT >= 33 ? paramArguments.getParcelable("params", Param.class)
                        : paramArguments.getParcelable("params") : null);

                if (param == null) {
                    throw new IllegalStateException();
                }

                this.param = param;
                // The presenter loads by id and is expected to answer through showRecipe.
                presenter.loadRecipe(param.getId());
                return;
            }
        }
        throw new IllegalStateException();
    }

    private void initializeToolbar() {
        TextView cancelTextView = binding.cancelTextView;
        Intrinsics.checkNotNullExpressionValue(cancelTextView, "cancelTextView");
        UiExtensions.setOnClickWithHaptic(cancelTextView, () -> {
            popBack();
            return Unit.INSTANCE;
        });
    }

    private void initializeViews() {
        Button actionButton = binding.actionButton;
        Intrinsics.checkNotNullExpressionValue(actionButton, "actionButton");
        UiExtensions.setOnClickWithHaptic(actionButton, () -> {
            // A tap before showRecipe has run does nothing, because recipe is still null.
            if (recipe != null) {
                presenter.assignRecipe(recipe, binding.wheel.getCurrentItemPosition(), param.getCalendar());
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    public void showRecipe(Recipe recipe) {
        Intrinsics.checkNotNullParameter(recipe, "recipe");

        Recipe mRecipe = recipe;
        this.recipe = mRecipe;

        TextView textView = binding.nameTextView;
        String name = mRecipe.getName();
        // A null name shows as an empty label.
        if (name == null) name = "";
        textView.setText(name);

        String imageUrl = UiExtensions.getCoverImageUrl(mRecipe);
        // Without a cover URL, the missing-content drawable is loaded; with one, the URL loader is
        // given a new ProgressBar built on the root view's context.
        if (imageUrl != null) {
            ProgressBar progressBar = new ProgressBar(binding.getRoot().getContext());
            ImageLoader.loadUrl(imageUrl, binding.iconImageView, progressBar);
        } else {
            ImageLoader.loadResource(R.drawable.place_holder_missing_content, binding.iconImageView);
        }

        showFolderIcons(mRecipe);
    }

    public final void showFolderIcons(Recipe recipe) {
        // Icons fill the three views in reverse list order: index 2 goes to folder1, 1 to folder2,
        // 0 to folder3. getOrNull gives null past the end, so a two-icon list [a, b] hides
        // folder1, shows b in folder2 and a in folder3, and a null list hides all three.
        List<Integer> folderIcons = FolderUtils.getFolderIcons(recipe.getFolderList());
        Integer folderIcon1 = folderIcons == null ? null : CollectionsKt.getOrNull(folderIcons, 2);
        Integer folderIcon2 = folderIcons == null ? null : CollectionsKt.getOrNull(folderIcons, 1);
        Integer folderIcon3 = folderIcons == null ? null : CollectionsKt.getOrNull(folderIcons, 0);

        binding.folder1ImageView.setVisibility(folderIcon1 != null ? View.VISIBLE : View.GONE);
        if (folderIcon1 != null) {
            binding.folder1ImageView.setImageResource(folderIcon1);
        }

        binding.folder2ImageView.setVisibility(folderIcon2 != null ? View.VISIBLE : View.GONE);
        if (folderIcon2 != null) {
            binding.folder2ImageView.setImageResource(folderIcon2);
        }

        binding.folder3ImageView.setVisibility(folderIcon3 != null ? View.VISIBLE : View.GONE);
        if (folderIcon3 != null) {
            binding.folder3ImageView.setImageResource(folderIcon3);
        }
    }

    /**
     * Navigation argument for this screen: the recipe to load and the date to assign it to; both
     * must be non-null.
     */
    public static final class Param implements Parcelable {

        public final String id;
        public final Calendar calendar;

        public Param(String id, Calendar calendar) {
            Intrinsics.checkNotNullParameter(id, "id");
            Intrinsics.checkNotNullParameter(calendar, "calendar");
            this.id = id;
            this.calendar = calendar;
        }

        public final Calendar getCalendar() {
            return calendar;
        }

        public final String getId() {
            return id;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Param)) return false;
            Param that = (Param) o;
            if (!Intrinsics.areEqual(this.id, that.id)) return false;
            if (!Intrinsics.areEqual(this.calendar, that.calendar)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return id.hashCode() * 31 + calendar.hashCode();
        }

        @Override
        public String toString() {
            return "Param(id=" + id + ", calendar=" + calendar + ")";
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            Intrinsics.checkNotNullParameter(dest, "dest");
            Parcel dest1 = dest;
            // Writes id then calendar; createFromParcel must read in this same order, and the
            // Calendar travels as a Serializable.
            dest1.writeString(id);
            dest1.writeSerializable(calendar);
        }

        public static final class ParamCreator implements Parcelable.Creator {
            @Override
            public final Param createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new Param(
                        parcel.readString(),
                        (Calendar) parcel.readSerializable()
                );
            }

            @Override
            public final Param[] newArray(int size) {
                return new Param[size];
            }
        }

        /**
         * Parcelable lookup point used when the "params" argument is read back from the Bundle.
         */
        public static final Parcelable.Creator<Param> CREATOR = new ParamCreator();
    }
}
