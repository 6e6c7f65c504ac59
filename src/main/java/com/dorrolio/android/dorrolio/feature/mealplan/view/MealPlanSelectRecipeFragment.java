/*
 * Recipe picker for a meal plan date: a BaseSelectListFragment whose list lives in the binding's
 * listContainer. Its arguments must hold a request key and a Param carrying a Calendar; once they
 * are read, the presenter is told to update the view state. Tapping a row navigates to the recipe
 * screen, passing the same request key and a new recipe Param built from the row id and this
 * screen's calendar.
 */
package com.dorrolio.android.dorrolio.feature.mealplan.view;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Calendar;

import unnamed.BaseSelectListFragment;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ListContainerView;
import unnamed.MealPlanSelectRecipeBinding;
import unnamed.SelectListContract;
import unnamed.UiExtensions;
import kotlin.Unit;

public final class MealPlanSelectRecipeFragment extends BaseSelectListFragment {
    /**
     * requestKey and param are set in initializeContent; onItemClicked reads both, so a row tap
     * depends on that method having run.
     */
    public String requestKey;
    public Param param;
    public MealPlanSelectRecipeBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The binding is created here and must exist before onViewCreated and getListContainer use
        // it.
        binding = MealPlanSelectRecipeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        initializeToolbar();
    }

    @Override
    public void initializeContent() {
        // The base setup runs before the arguments are read, and onUpdateViewState is only called
        // after param is stored.
        super.initializeContent();
        Bundle arguments = getArguments();
        if (arguments != null) {
            String requestKey = arguments.getString("requestKey");
            if (requestKey != null) {
                this.requestKey = requestKey;
                Bundle paramArguments = getArguments();
                // The typed getParcelable overload is only available from API 33 on
                Param param = (Param) (paramArguments != null
                        ? Build.VERSION.SDK_INT >= 33 ? paramArguments.getParcelable("params", Param.class)
                        : paramArguments.getParcelable("params") : null);

                // A missing "requestKey" or "params" entry throws IllegalStateException rather
                // than showing an empty list.
                if (param == null) {
                    throw new IllegalStateException();
                }

                this.param = param;

                presenter.onUpdateViewState();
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

    @Override
    public ListContainerView getListContainer() {
        ListContainerView listContainer = binding.listContainer;
        Intrinsics.checkNotNullExpressionValue(listContainer, "listContainer");
        return listContainer;
    }

    @Override
    public void onItemClicked(SelectListContract.ViewItem viewItem, int position) {
        Intrinsics.checkNotNullParameter(viewItem, "viewItem");
        // Mask 2 leaves the third argument at its default value
        UiExtensions.navigateSafe(
                this,
                MealPlanRecipeDirections.Companion.recipeDestination(
                        requestKey,
                        new MealPlanRecipeFragment.Param(viewItem.getId(), param.getCalendar())
                ),
                null
        );
    }

    /**
     * Navigation argument holding only the target date; the calendar must be non-null.
     */
    public static final class Param implements Parcelable {
        public final Calendar calendar;

        public Param(Calendar calendar) {
            Intrinsics.checkNotNullParameter(calendar, "calendar");
            this.calendar = calendar;
        }

        public final Calendar getCalendar() {
            return calendar;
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
            if (!Intrinsics.areEqual(this.calendar, that.calendar)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return calendar.hashCode();
        }

        @Override
        public String toString() {
            return "Param(calendar=" + calendar + ")";
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            Intrinsics.checkNotNullParameter(dest, "dest");
            Parcel dest1 = dest;
            // The calendar is the only value parceled, written as a Serializable and read back the
            // same way in createFromParcel.
            dest1.writeSerializable(calendar);
        }

        public static final class ParamCreator implements Parcelable.Creator {
            @Override
            public final Param createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new Param((Calendar) parcel.readSerializable());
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
