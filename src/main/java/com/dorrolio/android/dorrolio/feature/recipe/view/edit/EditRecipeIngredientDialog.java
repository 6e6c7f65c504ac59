/*
 * Shows a full-screen dialog fragment for editing one recipe ingredient's name, amount and unit,
 * and returns the edited value through the fragment result API when it closes. Callers open it
 * through the static show or Companion.show, which put a request key and an optional starting
 * IngredientViewState into the arguments, and initializeViews copies that state into the three
 * inputs. Every close path first sets the submitted flag and then calls dismiss: outside touch,
 * the back key, or an editor action. onDismiss then asks buildResult whether anything should be
 * sent back. onResume attaches InsetsAnimationCallback so the content follows the keyboard
 * animation.
 */
package com.dorrolio.android.dorrolio.feature.recipe.view.edit;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dorrolio.android.R;

import java.util.Objects;

import androidx.core.os.BundleKt;
import unnamed.EditTextUtils;
import androidx.fragment.app.FragmentKt;
import unnamed.IngredientBinding;
import kotlin.text.StringsKt;
import kotlin.TuplesKt;
import androidx.core.view.ViewCompat;

public final class EditRecipeIngredientDialog extends DialogFragment {
    /**
     * Tag given to the fragment manager; Companion.show looks it up so that a second show call is
     * ignored while one instance is already added.
     */
    private static final String TAG = "EditRecipeIngredientDialog";
    private static final String INITIAL_STATE = "edit.recipe.ingredient.initial.state.key";
    private static final String REQUEST_KEY = "edit.recipe.ingredient.request.key";

    public static final Companion Companion = new Companion();

    /**
     * Only IngredientActionListener's Done branch sets this to true, and every other close path
     * sets it to false; buildResult returns null while it is false, so no result is published.
     */
    public boolean submitted;
    public final IngredientActionListener actionListener = new IngredientActionListener();
    /**
     * Assigned in onCreateView; the other methods use it without a null check, so they assume the
     * view has already been created.
     */
    public IngredientBinding binding;
    /**
     * Starts as the default (id -1 and empty strings), and initializeViews replaces it with the
     * argument state; buildResult copies its id so an edit keeps the id it started from.
     */
    public IngredientViewState state = new IngredientViewState();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = IngredientBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initializeViews();
        installTouchDismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) return;
        Window window = dialog.getWindow();
        if (window == null) return;
        // A transparent background and a MATCH_PARENT layout make the dialog's own layout cover
        // the whole screen, so touches outside the visible content reach outsideTouchArea rather
        // than the system's outside-touch handling.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume; a newly set insets animation callback replaces the one the root
        // view already had.
        installInsetsCallback(binding.getRoot());
        EditTextUtils.showKeyboard(binding.nameInput);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        String requestKey = getRequestKey();
        // buildResult must run here, before super.onDismiss, while the bindings still hold the
        // typed text.
        IngredientViewState result = buildResult();
        if (result != null) {
            // The request key serves as both the result key and the bundle key, so a listener
            // reads the ingredient with getParcelable(requestKey); when the argument is missing,
            // both keys are "".
            FragmentKt.setFragmentResult(this, requestKey, BundleKt.bundleOf(TuplesKt.to(requestKey, result)));
        }
        super.onDismiss(dialog);
    }

    @Override
    public int getTheme() {
        return R.style.BottomSheetDialogAdjustResizeTheme;
    }

    private void installTouchDismiss() {
        // The listener returns true for every touch event, so the first touch (the down event)
        // already closes the dialog as a cancel and no result is sent.
        binding.outsideTouchArea.setOnTouchListener((view, event) -> {
            submitted = false;
            hideKeyboard();
            dismiss();
            return true;
        });
    }

    private void installInsetsCallback(@NonNull View view) {
        ViewCompat.setWindowInsetsAnimationCallback(view, new InsetsAnimationCallback(view));
    }

    @Nullable
    public IngredientViewState buildResult() {
        if (!submitted) {
            return null;
        }
        String name = String.valueOf(binding.nameInput.getText());
        String amount = String.valueOf(binding.amountInput.getText());
        String unit = String.valueOf(binding.unitInput.getText());
        if (StringsKt.isBlank(name)) {
            return null;
        }
        return new IngredientViewState(state.getId(), name, amount, unit);
    }

    @NonNull
    public IngredientViewState getInitialState() {
        // The argument state takes priority; with no arguments, or a null initial state passed to
        // show, the current state (by default id -1 and empty strings) is used.
        IngredientViewState fromArgs = getArguments() != null ? getArguments().getParcelable(INITIAL_STATE) : null;
        return fromArgs == null ? state : fromArgs;
    }

    @NonNull
    private String getRequestKey() {
        // Falls back to "" when there are no arguments or the key is absent.
        return getArguments() != null && getArguments().getString(REQUEST_KEY) != null ? getArguments().getString(REQUEST_KEY) : "";
    }

    private void initializeViews() {
        // This turns off the dialog's own back and outside cancelling. The dialog closes only
        // through outsideTouchArea, the dialog key listener or the editor action listener.
        setCancelable(false);
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Back from the dialog counts as a cancel: submitted stays false, so onDismiss sends
            // nothing.
            EditTextUtils.onBackKey(dialog, () -> {
                submitted = false;
                hideKeyboard();
                dismiss();
            });
        }
        IngredientViewState initialState = getInitialState();
        // Kept so that buildResult can reuse this state's id after the user edits the fields.
        state = initialState;
        binding.nameInput.setText(initialState.getName());
        binding.amountInput.setText(initialState.getAmount());
        binding.unitInput.setText(initialState.getUnit());
        // All three inputs share one listener, so Done in any of them submits the whole form.
        binding.nameInput.setOnEditorActionListener(actionListener);
        binding.amountInput.setOnEditorActionListener(actionListener);
        binding.unitInput.setOnEditorActionListener(actionListener);
    }

    public void hideKeyboard() {
        // unitInput is the only view passed here, whichever of the three inputs has focus.
        EditTextUtils.hideKeyboard(binding.unitInput);
    }

    /**
     * Same as Companion.show, for Kotlin callers, which can't reach the Companion field.
     */
    public static void show(@NonNull FragmentManager fragmentManager, @NonNull String requestKey, @Nullable IngredientViewState initialState) {
        Companion.show(fragmentManager, requestKey, initialState);
    }

    public static final class Companion {
        private Companion() {
        }

        public void show(@NonNull FragmentManager fragmentManager, @NonNull String requestKey, @Nullable IngredientViewState initialState) {
            // If a fragment with TAG is already added, the call returns early and this requestKey
            // and initialState are dropped.
            Fragment dialog = fragmentManager.findFragmentByTag(TAG);
            if (dialog != null) return;

            EditRecipeIngredientDialog fragment = new EditRecipeIngredientDialog();
            // The values go into the arguments rather than fields, because fragment arguments are
            // kept when the fragment is recreated.
            fragment.setArguments(new Bundle());
            fragment.getArguments().putString(REQUEST_KEY, requestKey);
            fragment.getArguments().putParcelable(INITIAL_STATE, initialState);
            fragment.show(fragmentManager, TAG);
        }
    }

    /**
     * Parcelable value of one ingredient, used both as the dialog's input argument and as the
     * result it sends back.
     */
    public static final class IngredientViewState implements android.os.Parcelable {

        public final int id;
        public final String name;
        public final String amount;
        public final String unit;

        public IngredientViewState(int id, String name, String amount, String unit) {
            this.id = id;
            this.name = name;
            this.amount = amount;
            this.unit = unit;
        }

        public IngredientViewState() {
            // Default used when no initial state is given: id -1 and empty strings.
            this(-1, "", "", "");
        }

        public final int getId() {
            return id;
        }

        public final String getName() {
            return name;
        }

        public final String getAmount() {
            return amount;
        }

        public final String getUnit() {
            return unit;
        }

        private IngredientViewState(android.os.Parcel in) {
            // The read order must match writeToParcel exactly (id, name, amount, unit), or the
            // fields get the wrong values.
            id = in.readInt();
            name = in.readString();
            amount = in.readString();
            unit = in.readString();
        }

        public static final android.os.Parcelable.Creator<EditRecipeIngredientDialog.IngredientViewState> CREATOR = new android.os.Parcelable.Creator<EditRecipeIngredientDialog.IngredientViewState>() {
            @Override
            public EditRecipeIngredientDialog.IngredientViewState createFromParcel(android.os.Parcel in) {
                return new EditRecipeIngredientDialog.IngredientViewState(in);
            }

            @Override
            public EditRecipeIngredientDialog.IngredientViewState[] newArray(int size) {
                return new EditRecipeIngredientDialog.IngredientViewState[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(android.os.Parcel dest, int flags) {
            // Writes in the same order that the Parcel constructor reads.
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeString(amount);
            dest.writeString(unit);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof IngredientViewState)) return false;
            IngredientViewState that = (IngredientViewState) o;
            if (id != that.id) return false;
            if (!Objects.equals(name, that.name)) return false;
            if (!Objects.equals(amount, that.amount)) return false;
            if (!Objects.equals(unit, that.unit)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Combines the same four fields that equals compares, each step multiplying by 31, so
            // equal values give equal hashes.
            int result = id;
            result = 31 * result + name.hashCode();
            result = 31 * result + amount.hashCode();
            result = 31 * result + unit.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "IngredientViewState(" +
                    "id=" + id +
                    ", name=" + name +
                    ", amount=" + amount +
                    ", unit=" + unit +
                    ")";
        }
    }

    /**
     * An inner, non-static class, so that it can set the dialog's submitted flag and call its
     * dismiss.
     */
    public final class IngredientActionListener implements TextView.OnEditorActionListener {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // The keyboard's Done action is the only submit path: it marks the dialog as submitted
            // before dismiss, so onDismiss builds and publishes the result.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitted = true;
                hideKeyboard();
                dismiss();
                return true;
            } else if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                submitted = false;
                hideKeyboard();
                dismiss();
                return true;
            }
            // Returning false for any other action leaves the TextView to apply its default
            // handling.
            return false;
        }
    }
}
