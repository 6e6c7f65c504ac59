/*
 * Dialog for entering or editing an ingredient in three text fields: name, amount and unit.
 * populateFields fills them from an Ingredient parcelled in the arguments. Each field's editor
 * action then decides whether to submit and close, just close, or let focus move on. Submission
 * hands the three strings to the attached context through IngredientDialogListener. The theme is a
 * static value set by newInstance and read back by getThemeResId, so it applies to whichever
 * instance asks next.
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
import com.dorrolio.android.dorrolio.data.Ingredient;
import com.dorrolio.android.dorrolio.ui.view.ActionEditText;

import unnamed.BindingDialogFragment;
import unnamed.FragmentKeys;
import unnamed.KeyboardUtils;

/**
 * Displays prompt messages to user to input values for retrieving valid ingredient details.
 */
public class IngredientDialogFragment extends BindingDialogFragment {

    public static final String ingredientsTag = FragmentKeys.class.getSimpleName() + ".ingredients" + ".tag";

    @BindView(R.id.etDialogIngredients)
    ActionEditText etDialogIngredients;

    @BindView(R.id.etDialogIngredientsAmount)
    ActionEditText etDialogIngredientsAmount;

    @BindView(R.id.etDialogIngredientsUnit)
    ActionEditText etDialogIngredientsUnit;

    /**
     * Shared by every instance. A value of 0, or any value outside 1 to 7, selects the classic
     * style.
     */
    public static int theme = 0;

    public IngredientDialogListener listener;

    /**
     * Synchronized on the class so that concurrent newInstance calls do not interleave their theme
     * writes. The returned fragment reads theme later, in getThemeResId.
     */
    public static synchronized IngredientDialogFragment newInstance(int selectedTheme) {

        theme = selectedTheme;
        return new IngredientDialogFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // If the context does not implement IngredientDialogListener, listener is left null
            // rather than the attach failing.
            listener = (IngredientDialogListener) context;
        } catch (ClassCastException e) {
            listener = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
        }

        setEditorActionListener(etDialogIngredients);
        setEditorActionListener(etDialogIngredientsAmount);
        setEditorActionListener(etDialogIngredientsUnit);

        populateFields();

        getView().requestFocus();
    }

    public final void populateFields() {

        // Without arguments, the fields keep the layout's text. With arguments but no Ingredient
        // under the key, all three fields are set to empty.
        if (getArguments() != null) {
            Ingredient item = getArguments().getParcelable("com.dorrolio.android.dorrolio.ingredient.dialog.bundle.tag");
            etDialogIngredients.setText(item != null ? item.getName() : "");
            etDialogIngredientsAmount.setText(item != null ? item.getAmountString() : "");
            etDialogIngredientsUnit.setText(item != null ? item.getUnit() : "");
        }
    }

    public final void setEditorActionListener(ActionEditText editText) {

        editText.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId,
                event));
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {

        // commit throws IllegalStateException once the host's state has been saved. In that case a
        // fresh transaction is committed allowing state loss, so the dialog is still added,
        // although it may not survive a state restore.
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

        // Example: newInstance(3) leads here to the Vintage style, while newInstance(0) or
        // newInstance(9) lead to Classic.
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
        return R.layout.dialog_add_ingredients;
    }

    private boolean onEditorAction(TextView view, int actionId, KeyEvent event) {

        boolean handled = false;

        // Done tries to submit and then closes. Next returns false, so the system moves focus to
        // the next field. Any other action with no key event, or a Back key event, closes without
        // submitting.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            handled = true;
            submitIngredient();
            close();
        } else if (actionId != EditorInfo.IME_ACTION_NEXT
                && (event == null || event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
            handled = true;
            close();
        }

        return handled;
    }

    public final void submitIngredient() {

        // Submits unless all three fields are empty. For example, name "Salt" with a blank amount
        // and unit is still submitted, while three blank fields only hide the keyboard.
        if (etDialogIngredients.getText() != null && etDialogIngredientsAmount.getText() !=
                null && etDialogIngredientsUnit.getText() != null
                && !(TextUtils.isEmpty(etDialogIngredients.getText().toString()) && TextUtils.isEmpty
                (etDialogIngredientsAmount.getText().toString()) && TextUtils.isEmpty
                (etDialogIngredientsUnit.getText().toString()))) {
            String enteredTitle = etDialogIngredients.getText().toString();
            String enteredAmount = etDialogIngredientsAmount.getText().toString();
            String enteredUnit = etDialogIngredientsUnit.getText().toString();

            // The unit field is passed along with the three strings. In the other branch, the
            // keyboard is hidden through this same field.
            listener.onIngredientSubmitted(etDialogIngredientsUnit, enteredTitle, enteredAmount, enteredUnit);
        } else {
            KeyboardUtils.hideKeyboard(etDialogIngredientsUnit);
        }
    }

    public interface IngredientDialogListener {

        void onIngredientSubmitted(ActionEditText actionEditText, String enteredTitle, String
                enteredAmount, String enteredUnit);
    }
}
