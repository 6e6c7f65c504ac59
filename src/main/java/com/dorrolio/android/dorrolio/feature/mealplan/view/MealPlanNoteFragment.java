/*
 * Screen for creating or editing one meal-plan note: a title field plus a wheel that picks the
 * note's meal type. Its arguments carry a Param with an optional existing note and the target
 * Calendar, plus a request key. onViewCreated reads these into fields first and then builds the
 * toolbar, wheel and views from them. On save, the title and wheel position are read back into a
 * copy of the note. The copy is turned into a MealPlan and passed to the presenter to add it or
 * update it, depending on whether Param carried a note.
 */
package com.dorrolio.android.dorrolio.feature.mealplan.view;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.data.MealPlan;
import com.dorrolio.android.dorrolio.feature.base.BaseActionDialogHostFragment;

import java.util.Calendar;
import java.util.Objects;

import kotlin.collections.ArraysKt;
import unnamed.MealPlanNoteBinding;
import unnamed.MealPlanNotePresenter;
import unnamed.MealPlanNoteView;
import unnamed.UiExtensions;
import kotlin.Unit;

/**
 * Fragment to create or edit a meal plan note
 */
public final class MealPlanNoteFragment
        extends BaseActionDialogHostFragment<MealPlanNoteView, MealPlanNotePresenter>
        implements MealPlanNoteView
{

    /**
     * The screen's argument bundle value. A null note means a new note is being created, and the
     * calendar is handed to the presenter on save.
     */
    public static final class Param
            implements Parcelable
    {

        public final EditableNote note;

        public final Calendar calendar;

        public Param(
                @Nullable EditableNote note,
                @NonNull Calendar calendar)
        {
            this.note = note;
            this.calendar = calendar;
        }

        @Nullable
        public EditableNote getNote() {
            return note;
        }

        public Calendar getCalendar() {
            return calendar;
        }

        @SuppressWarnings("boolean_expression_complexity")
        @Override
        public boolean equals(@Nullable Object object) {
            if (this == object) {
                return true;
            }
            if (object == null) {
                return false;
            }
            if (getClass() != object.getClass()) {
                return false;
            }
            Param rhs = (Param) object;
            if (!Objects.equals(note, rhs.note)) {
                return false;
            }
            if (!Objects.equals(calendar, rhs.calendar)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A null note counts as 0, so Param(null, cal) hashes to cal.hashCode().
            return ((note == null) ? 0 : note.hashCode()) * 31
                    + calendar.hashCode();
        }

        @NonNull
        @Override
        public String toString() {
            return "Param(note=" + note + ", calendar=" + calendar + ")";
        }

        @Override
        public int describeContents() {
            return 0;
        }


        @Override
        public void writeToParcel(
                @NonNull Parcel dest,
                int flags)
        {
            // Parcel layout: an int flag (0 for no note, 1 for a note), then the note's own fields
            // if present, then the calendar as a Serializable. CREATOR must read them back in
            // exactly this order.
            if (note == null) {
                dest.writeInt(0x00);
            }
            else {
                dest.writeInt(0x01);
                note.writeToParcel(dest, flags);
            }
            dest.writeSerializable(calendar);
        }

        @SuppressWarnings("HiddenField")
        public static final Creator<Param> CREATOR =
                new Creator<>() {
                    @Nullable
                    @Override
                    public Param createFromParcel(
                            @NonNull Parcel parcel)
                    {
                        // Reads the presence flag first. Any nonzero value is taken as a present
                        // note, whose fields follow immediately.
                        EditableNote note =
                                (parcel.readInt() != 0)
                                        ? EditableNote.CREATOR.createFromParcel(parcel)
                                        : null;
                        Calendar calendar = (Calendar) parcel.readSerializable();
                        return new Param(note, calendar);
                    }

                    @NonNull
                    @Override
                    public Param[] newArray(int size) {
                        return new Param[size];
                    }
                };
    }

    /**
     * The editable part of a note: id, title, and type. The type is used as a position in the
     * wheel's string array.
     */
    public static final class EditableNote
            implements Parcelable
    {

        public final String id;

        public final String title;

        public final int type;

        public EditableNote() {
            // Starting state for a new note. Type 0 selects the first wheel entry.
            this("", "", 0);
        }

        public EditableNote(
                @NonNull String id,
                @NonNull String title,
                int type)
        {
            this.id = id;
            this.title = title;
            this.type = type;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        /**
         * Builds a new instance rather than changing this one, because the fields are final.
         */
        @NonNull
        public EditableNote copy(
                @NonNull String id,
                @NonNull String title,
                int type)
        {
            return new EditableNote(id, title, type);
        }

        @SuppressWarnings({"boolean_expression_complexity", "NeedBraces"})
        @Override
        public boolean equals(@Nullable Object object) {
            if (this == object) {
                return true;
            }
            if (object == null) {
                return false;
            }
            if (getClass() != object.getClass()) {
                return false;
            }
            EditableNote rhs = (EditableNote) object;
            if (!Objects.equals(id, rhs.id)) {
                return false;
            }
            if (!Objects.equals(title, rhs.title)) {
                return false;
            }
            if (type != rhs.type) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Equivalent to 31 * (31 * id + title) + type. For example, id "a" (97), title "b"
            // (98) and type 2 give 93217 + 3038 + 2 = 96257.
            return 31 * 31 * id.hashCode()
                    + 31 * title.hashCode()
                    + type;
        }

        @NonNull
        @Override
        public String toString() {
            return "EditableNote(id=" + id + ", title=" + title
                    + ", type=" + type + ")";
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            // The field order id, title, type must match the reads in CREATOR below.
            dest.writeString(id);
            dest.writeString(title);
            dest.writeInt(type);
        }

        @SuppressWarnings("HiddenField")
        public static final Creator<EditableNote> CREATOR =
                new Creator<>() {
                    @NonNull
                    @Override
                    public EditableNote createFromParcel(
                            @NonNull Parcel parcel)
                    {
                        return new EditableNote(
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readInt());
                    }

                    @NonNull
                    @Override
                    public EditableNote[] newArray(int size) {
                        return new EditableNote[size];
                    }
                };
    }

    /**
     * Set in onCreateView and used by every initialize method. Nothing here reads it before the
     * view exists.
     */
    public MealPlanNoteBinding binding;

    /**
     * These three fields are filled by initializeContent, which onViewCreated calls before
     * anything reads them.
     */
    public Param param;

    public String requestKey;

    public EditableNote editableNote;

    @NonNull
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState)
    {
        binding = MealPlanNoteBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onImeVisibilityChanged(boolean show) {
        // Hides the save button while the keyboard is up and shows it again when the keyboard
        // closes.
        binding.actionButton.setVisibility(!show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onViewCreated(
            @NonNull View view,
            @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // initializeContent must run first, because initializeWheel and initializeViews both read
        // editableNote.
        initializeContent();
        initializeToolbar();
        initializeWheel();
        initializeViews();
    }

    @Override
    public void popBack() {
        UiExtensions.popIfCurrent(this, R.id.mealPlanNoteDest);
    }

    private void initializeContent() {
        Bundle args = getArguments();
        // Both arguments are required. If either the request key or the Param is missing,
        // initializeContent throws IllegalStateException before any view is set up.
        requestKey = (args != null) ? args.getString("requestKey") : null;
        if (requestKey == null) {
            throw new IllegalStateException();
        }

        // On API 33 and above, the typed getParcelable overload is used. Older versions use the
        // untyped call and cast the result.
        param = (Param) (
                (args != null)
                        ? ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                            ? args.getParcelable("params", Param.class)
                            : args.getParcelable("params"))
                        : null);
        if (param == null) {
            throw new IllegalStateException();
        }

        EditableNote note;
        EditableNote paramNote = param.getNote();
        // With no existing note, editing starts from the default note, so the wheel opens at
        // position 0 and the title starts with the default note's title.
        if (paramNote == null) {
            note = new EditableNote();
        }
        else {
            note = paramNote;
        }

        editableNote = note;
    }

    private void initializeToolbar() {
        // The cancel action leaves the screen without saving anything.
        UiExtensions.setOnClickWithHaptic(binding.cancelTextView, () -> {
            popBack();
            return Unit.INSTANCE;
        });
    }

    private void initializeViews() {
        binding.titleTextView.setText(editableNote.getTitle());
        UiExtensions.setOnClickWithHaptic(binding.actionButton, () -> {
            savePlan();
            return Unit.INSTANCE;
        });
    }

    public void initializeWheel() {
        String[] mealTypes =
                getResources().getStringArray(R.array.brew_array);
        binding.wheelPicker.setData(ArraysKt.toList(mealTypes));
        binding.wheelPicker.run();

        // The note's type is used directly as the wheel position. For example, type 2 selects the
        // third string of brew_array.
        binding.wheelPicker.setSelectedItemPosition(editableNote.getType(), false);
    }

    /**
     * Keeps the original id, but takes the title from the current text field and the type from the
     * wheel's current position, so unsaved edits on screen are captured.
     */
    public EditableNote readEditableNote() {
        return editableNote.copy(
                editableNote.getId(),
                String.valueOf(binding.titleTextView.getText()),
                binding.wheelPicker.getCurrentItemPosition());
    }

    private void savePlan() {
        EditableNote note = readEditableNote();

        MealPlan mealPlan;

        // The branch is chosen by the original argument, not by the edited copy. A new note
        // carries no id and is added, while an existing one keeps its id and is updated.
        if (param.getNote() == null) {
            // Create a new note
            mealPlan = new MealPlan();
            // A new MealPlan gets no id here. Only the title and meal type come from the edited
            // note.
            mealPlan.setDishTitle(note.getTitle());
            mealPlan.setMealType(note.getType());

            // The calendar from the arguments goes to the presenter together with the plan.
            presenter.addNewNote(mealPlan, param.getCalendar());
        }
        else {
            // Edit existing note
            mealPlan = new MealPlan();
            // Copies the id of the note being edited, so the presenter's update can refer to that
            // note.
            mealPlan.setId(note.getId());
            mealPlan.setDishTitle(note.getTitle());
            mealPlan.setMealType(note.getType());

            presenter.updateNote(mealPlan, param.getCalendar());
        }
    }
}
