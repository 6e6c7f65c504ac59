/*
 * Shows a full-screen dialog fragment for editing the text of one recipe step, and returns the
 * edited value through the fragment result API when it closes. Callers open it through the static
 * show or Companion.show, which put a request key and an optional starting StepViewState into the
 * arguments, and initializeViews copies that state into textInput. Each close path sets the
 * submitted flag and then calls dismiss: outside touch, the back key, or the Done action.
 * onDismiss uses buildResult to decide whether to publish. Unlike the ingredient dialog, this one
 * installs no insets animation callback and does not show the keyboard itself.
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
import unnamed.StepBinding;
import kotlin.text.StringsKt;
import kotlin.TuplesKt;

public final class EditRecipeStepDialog extends DialogFragment {

    /**
     * Tag given to the fragment manager; Companion.show uses it to ignore a second show while one
     * instance is already added.
     */
    private static final String TAG = "EditRecipeStepDialog";
    private static final String INITIAL_STATE = "edit.recipe.step.initial.state.key";
    private static final String REQUEST_KEY = "edit.recipe.step.request.key";

    public static final Companion Companion = new Companion();

    /**
     * True only after StepActionListener's Done branch; while it is false, buildResult returns
     * null and nothing is published.
     */
    public boolean submitted;
    public final StepActionListener actionListener = new StepActionListener();
    public StepBinding binding;
    /**
     * Default ordinal -1 and empty text until initializeViews replaces it; buildResult copies its
     * ordinal into the result.
     */
    public StepViewState state = new StepViewState();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = StepBinding.inflate(inflater);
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
        // A transparent, MATCH_PARENT window lets the dialog's layout fill the screen, so touches
        // beyond the visible content land on outsideTouchArea.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        String requestKey = getRequestKey();
        // Built before super.onDismiss, while textInput still holds the typed text.
        StepViewState result = buildResult();
        if (result != null) {
            // The request key serves as both the result key and the bundle key; when the argument
            // is missing, both are "".
            FragmentKt.setFragmentResult(this, requestKey, BundleKt.bundleOf(TuplesKt.to(requestKey, result)));
        }
        super.onDismiss(dialog);
    }

    @Override
    public int getTheme() {
        return R.style.BottomSheetDialogAdjustResizeTheme;
    }

    private void installTouchDismiss() {
        // Any touch event, including the first down event, closes the dialog as a cancel.
        binding.outsideTouchArea.setOnTouchListener((view, event) -> {
            submitted = false;
            hideKeyboard();
            dismiss();
            return true;
        });
    }

    @Nullable
    public StepViewState buildResult() {
        if (!submitted) {
            return null;
        }
        String text = String.valueOf(binding.textInput.getText());
        if (StringsKt.isBlank(text)) {
            return null;
        }
        return new StepViewState(state.getOrdinal(), text);
    }

    @NonNull
    public StepViewState getInitialState() {
        // Uses the argument state if it exists, otherwise the current state (by default ordinal -1
        // and empty text).
        StepViewState fromArgs = getArguments() != null ? getArguments().getParcelable(INITIAL_STATE) : null;
        return fromArgs == null ? state : fromArgs;
    }

    @NonNull
    private String getRequestKey() {
        // Returns "" when there are no arguments or no request key.
        return getArguments() != null && getArguments().getString(REQUEST_KEY) != null ? getArguments().getString(REQUEST_KEY) : "";
    }

    private void initializeViews() {
        // This turns off the dialog's own back and outside cancelling. The dialog closes only
        // through outsideTouchArea, the dialog key listener or the editor action listener.
        setCancelable(false);
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Back from the dialog is a cancel, so onDismiss sends no result.
            EditTextUtils.onBackKey(dialog, () -> {
                submitted = false;
                hideKeyboard();
                dismiss();
            });
        }
        StepViewState initialState = getInitialState();
        // Stored so that buildResult keeps the starting ordinal.
        state = initialState;
        binding.textInput.setText(initialState.getText());
        binding.textInput.setOnEditorActionListener(actionListener);
    }

    private void hideKeyboard() {
        EditTextUtils.hideKeyboard(binding.textInput);
    }

    /**
     * Same as Companion.show, for Kotlin callers, which can't reach the Companion field.
     */
    public static void show(@NonNull FragmentManager fragmentManager, @NonNull String requestKey, @Nullable StepViewState initialState) {
        Companion.show(fragmentManager, requestKey, initialState);
    }

    public static final class Companion {
        private Companion() {
        }

        public void show(@NonNull FragmentManager fragmentManager, @NonNull String requestKey, @Nullable StepViewState initialState) {
            // A second call while a fragment with TAG exists returns early, and its key and state
            // are dropped.
            Fragment dialog = fragmentManager.findFragmentByTag(TAG);
            if (dialog != null) return;

            EditRecipeStepDialog fragment = new EditRecipeStepDialog();
            // The values go into the arguments so that they survive fragment recreation.
            fragment.setArguments(new Bundle());
            fragment.getArguments().putString(REQUEST_KEY, requestKey);
            fragment.getArguments().putParcelable(INITIAL_STATE, initialState);
            fragment.show(fragmentManager, TAG);
        }
    }

    /**
     * Parcelable value of one step: its ordinal and its text.
     */
    public static final class StepViewState implements android.os.Parcelable {

        public final int ordinal;
        public final String text;

        public StepViewState(int ordinal, String text) {
            this.ordinal = ordinal;
            this.text = text;
        }

        public StepViewState() {
            this(-1, "");
        }

        public final int getOrdinal() {
            return ordinal;
        }

        public final String getText() {
            return text;
        }

        private StepViewState(android.os.Parcel in) {
            // Must read in the order writeToParcel writes: ordinal, then text.
            ordinal = in.readInt();
            text = in.readString();
        }

        public static final android.os.Parcelable.Creator<EditRecipeStepDialog.StepViewState> CREATOR = new android.os.Parcelable.Creator<EditRecipeStepDialog.StepViewState>() {
            @Override
            public EditRecipeStepDialog.StepViewState createFromParcel(android.os.Parcel in) {
                return new EditRecipeStepDialog.StepViewState(in);
            }

            @Override
            public EditRecipeStepDialog.StepViewState[] newArray(int size) {
                return new EditRecipeStepDialog.StepViewState[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(android.os.Parcel dest, int flags) {
            dest.writeInt(ordinal);
            dest.writeString(text);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof StepViewState)) return false;
            StepViewState that = (StepViewState) o;
            if (ordinal != that.ordinal) return false;
            if (!Objects.equals(text, that.text)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Uses the same two fields as equals, each step multiplying by 31.
            int result = ordinal;
            result = 31 * result + text.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "StepViewState(" +
                    "ordinal=" + ordinal +
                    ", text=" + text +
                    ")";
        }
    }

    /**
     * An inner class, so that it can set the dialog's submitted flag and dismiss it.
     */
    public final class StepActionListener implements TextView.OnEditorActionListener {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Done is the only path that submits; it sets submitted before dismiss so that
            // onDismiss publishes the text.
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
            // Returning false for other actions leaves the TextView's default handling in place.
            return false;
        }
    }
}
