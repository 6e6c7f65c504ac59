/*
 * Looks up the two EditText fields of an IngredientFragment in its root view and sets them to null
 * on unbind. A lookup fails with an error naming the field if the layout lacks the id or the view
 * has another type.
 */
package com.dorrolio.android.dorrolio.feature.addrecipebytyping.ingredientfragment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrolio.android.R;

public class IngredientFragment_ViewBinding implements Unbinder {
    public IngredientFragment target;

    public IngredientFragment_ViewBinding(IngredientFragment target, View source) {
        this.target = target;

        target.etIngredientText = Utils.findRequiredViewAsType(source, R.id.etIngredientText, "field 'etIngredientText'", EditText.class);
        target.etDirectionsText = Utils.findRequiredViewAsType(source, R.id.etDirectionsText, "field 'etDirectionsText'", EditText.class);
    }

    @Override
    public void unbind() {
        IngredientFragment target = this.target;
        // Unbinding works only once, because a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etIngredientText = null;
        target.etDirectionsText = null;
    }
}
