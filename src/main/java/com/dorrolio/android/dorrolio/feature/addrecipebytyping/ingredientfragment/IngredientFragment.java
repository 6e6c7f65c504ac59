/*
 * Page of the recipe pager with two text boxes, one for ingredients and one for directions, whose
 * current text it hands out as strings. The activity passes this fragment to the presenter's
 * readIngredients when saving.
 */
package com.dorrolio.android.dorrolio.feature.addrecipebytyping.ingredientfragment;

import android.app.Activity;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.core.abstraction.BaseFragment;

import unnamed.IngredientPresenter;
import unnamed.IngredientView;

public class IngredientFragment extends BaseFragment<IngredientView, IngredientPresenter> implements IngredientView {

    @BindView(R.id.etIngredientText)
    EditText etIngredientText;

    @BindView(R.id.etDirectionsText)
    EditText etDirectionsText;

    public static Fragment newInstance() {
        return new IngredientFragment();
    }

    @Override
    public int obtainLayoutResId() {
        return R.layout.fragment_ingridient;
    }

    /**
     * The view fields are filled only after binding, so calling either getter before then fails
     * with a NullPointerException.
     */
    public String getDirectionsText() {
        return etDirectionsText.getText().toString();
    }

    public String getIngredientText() {
        return etIngredientText.getText().toString();
    }

    @Override
    public Activity getCurrentActivity() {
        return getActivity();
    }
}
