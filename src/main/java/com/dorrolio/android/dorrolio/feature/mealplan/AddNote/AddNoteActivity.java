/*
 * Lets the user edit a meal-plan note's title and pick its meal type on a wheel, then hands the
 * result back to the caller. launch puts the title and type into the intent and stores the
 * callback in a static field. onCreate reads the intent into mealPlan, fills the wheel from the
 * brew_array resource and preselects the stored type. Wheel scrolls update mealPlan's type, and
 * Save copies the edited text into mealPlan before passing it to the callback and finishing.
 */
package com.dorrolio.android.dorrolio.feature.mealplan.AddNote;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.dorrolio.android.R;
import com.dorrolio.android.dorrolio.core.abstraction.ToolbarActivity;
import com.dorrolio.android.dorrolio.data.MealPlan;

import java.util.Arrays;
import java.util.List;

import unnamed.AddNotePresenter;
import unnamed.AddNoteView;

public class AddNoteActivity extends ToolbarActivity<AddNoteView, AddNotePresenter>
        implements AddNoteView, WheelPicker.OnItemSelectedListener, View.OnClickListener {

    @BindView(R.id.btnCancel) TextView btnCancel;
    @BindView(R.id.btnSave) TextView btnSave;
    @BindView(R.id.etNote) EditText etNote;
    @BindView(R.id.wheel) protected WheelPicker wheel;

    /**
     * Holds the note being edited; the intent values and later wheel and text changes are all
     * written here before it goes to the callback.
     */
    public MealPlan mealPlan = new MealPlan();
    /**
     * Static so launch can set it before this instance exists; Save reads it.
     */
    public static AddNoteCallback callback;

    public interface AddNoteCallback {

        void onNoteSaved(MealPlan note);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        btnCancel.setOnClickListener(this);
        btnSave.setOnClickListener(this);

        // Must run before setupWheelData, which preselects the wheel with the meal type read here.
        loadIntentNote();

        setupWheelData();

        setupWheelListener();
    }

    @Override public int obtainLayoutResId() {
        return R.layout.activity_add_meal_plan_note;
    }

    public final List<String> getBrewList() {
        return Arrays.asList(getResources().getStringArray(R.array.brew_array));
    }

    public final void loadIntentNote() {
        if(getIntent().getExtras()!=null){
            String note = getIntent().getExtras().getString("mealTitle.bundle");
            mealPlan.setDishTitle(note);
            etNote.setText(mealPlan.getDishTitle());
            // getInt gives 0 when the key is absent, so the wheel then starts on the first entry.
            int anInt = getIntent().getExtras().getInt("mealType.bundle");
            mealPlan.setMealType(anInt);
        }
    }

    public final void setupWheelData() {
        List<String> categoryList = getBrewList();
        wheel.setData(categoryList);
        wheel.run();
        // The meal type is used directly as the wheel index, e.g. type 2 selects the third string
        // of brew_array.
        wheel.setSelectedItemPosition(mealPlan.getMealType());
    }

    public final void setupWheelListener() {
        wheel.setOnItemSelectedListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnCancel:
                finish();
                break;
            case R.id.btnSave:
                // The title comes from the text field at save time and overrides the value loaded
                // from the intent.
                String note = etNote.getText().toString();
                mealPlan.setDishTitle(note);
                callback.onNoteSaved(mealPlan);
                finish();
                break;
            default:
                break;
        }
    }

    public static void launch(Activity from, String note, int mealType, AddNoteCallback callback) {
        Intent intent = new Intent(from, AddNoteActivity.class);
        Bundle bundle = new Bundle(2);
        bundle.putString("mealTitle.bundle", note);
        bundle.putInt("mealType.bundle", mealType);
        intent.putExtras(bundle);
        from.startActivity(intent);
        // This runs after startActivity returns, but the new activity's onCreate runs later on the
        // main thread, so the callback is set before Save can be pressed.
        AddNoteActivity.setCallback(callback);
    }

    public static void setCallback(AddNoteCallback callback) {
        AddNoteActivity.callback = callback;
    }

    @Override public void onItemSelected(WheelPicker wheelPicker, Object o, int i) {
        // Stores the wheel index i as the meal type, the reverse of the mapping setupWheelData
        // uses.
        mealPlan.setMealType(i);
    }
}
