/*
 * Dialog for entering or editing one cooking step in a single text field. populateFields fills it
 * from a Step parcelled in the arguments. The field's editor action then submits and closes, just
 * closes, or lets focus move on. A non-empty entry goes to the attached context through
 * StepDialogListener. The theme is a static value set by newInstance and read by getThemeResId, so
 * it is shared by every instance.
 */
package com.dorrolio.android.dorrolio.ui.dialog.dialogfragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.data.Step;
import com.dorrolio.android.dorrolio.ui.view.ActionEditText;

import unnamed.BindingDialogFragment;
import unnamed.FragmentKeys;
import unnamed.KeyboardUtils;

/**
 * Displays prompt messages to user to input cooking directions.
 */
public class StepDialogFragment extends BindingDialogFragment {

    public static final String directionsTag = FragmentKeys.class.getSimpleName() + ".directions" + ".tag";

    @BindView(R.id.etDialogStep)
    ActionEditText etDialogStep;

    /**
     * Values 1 to 7 choose a themed style in getThemeResId, and anything else chooses the classic
     * one.
     */
    public static int theme = 0;

    public StepDialogListener listener;

    public static synchronized StepDialogFragment newInstance(int selectedTheme) {

        theme = selectedTheme;
        return new StepDialogFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // A context that does not implement StepDialogListener leaves listener null rather
            // than the attach failing.
            listener = (StepDialogListener) context;
        } catch (ClassCastException e) {
            listener = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both getDialog and its window are checked before the dialog is docked to the bottom of
        // the screen.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
        }

        setEditorActionListener();

        populateFields();

        etDialogStep.requestFocus();
    }

    public void populateFields() {

        if (getArguments() != null) {
            Step item = getArguments().getParcelable("com.dorrolio.android.dorrolio.step.dialog.bundle.tag");
            // With arguments but no Step under the key, the field is cleared. Without arguments,
            // it keeps the layout's text.
            etDialogStep.setText(item != null ? item.getText() : "");
        }
    }

    public void setEditorActionListener() {

        etDialogStep.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {

        // Falls back to commitAllowingStateLoss on a fresh transaction when commit throws
        // IllegalStateException, as it does after the host has saved its state.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(this, tag);
        try {
            fragmentTransaction.commit();
        } catch (IllegalStateException illegalStateException) {
            fragmentManager.beginTransaction().add(this, tag).commitAllowingStateLoss();
        }
    }

    @Override
    public int getThemeResId() {

        // Example: newInstance(7) gives the Gentleman style here, and newInstance(0) gives
        // Classic.
        switch (theme) {
            case 1:
                return R.style.DorroLioTheme_Dialog_FullScreeDialogWarm;

            case 2:
                return R.style.DorroLioTheme_Dialog_FullScreeDialogCool;

            case 3:
                return R.style.DorroLioTheme_Dialog_FullScreeDialogVintage;

            case 4:
                return R.style.DorroLioTheme_Dialog_FullScreeDialogCountry;

            case 5:
                return R.style.DorroLioTheme_Dialog_FullScreeDialogRose;

            case 6:
                return R.style.DorroLioTheme_Dialog_FullScreeDialogSteel;

            case 7:
                return R.style.DorroLioTheme_Dialog_FullScreeDialogGentleman;

            default:
                return R.style.DorroLioTheme_Dialog_FullScreeDialogClassic;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_add_step;
    }

    private boolean onEditorAction(TextView view, int actionId, KeyEvent event) {

        boolean handled = false;

        // Done tries to submit and then closes. Next is left unhandled so focus can move on. Any
        // other action without a key event, or with the Back key, closes without submitting.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            handled = true;
            submitStep();
            close();
        } else if (actionId != EditorInfo.IME_ACTION_NEXT
                && (event == null || event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
            handled = true;
            close();
        }

        return handled;
    }

    public void submitStep() {

        // Whitespace counts as text, because TextUtils.isEmpty is false for "  ". A blank-looking
        // step is therefore still submitted, and only a truly empty field just hides the keyboard.
        if (etDialogStep.getText() != null && !TextUtils.isEmpty(etDialogStep.getText().toString())) {

            String direction = etDialogStep.getText().toString();
            listener.onStepSubmitted(etDialogStep, direction);
        } else {
            KeyboardUtils.hideKeyboard(etDialogStep);
        }
    }

    public interface StepDialogListener {

        void onStepSubmitted(ActionEditText actionEditText, String direction);
    }
}
