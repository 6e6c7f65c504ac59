package com.dorrolio.android.dorrolio.ui.dialog.bottomsheet;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.dorrolio.android.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseBottomSheet;
import unnamed.HostActivity;

/**
 * Asks by how much to scale the ingredients, as a whole number and a fraction on two wheels, and
 * reports the sum to the host's Callback on Done. The current screens ask the same with ScaleDialog.
 */
public class ScalingIngredientBottomSheet extends BaseBottomSheet {
    public static final String TAG = ScalingIngredientBottomSheet.class.getSimpleName();
    private static final String SCALE_KEY = "scaling.bottom.sheet.scale";
    private static final int MAX_WHOLE = 10;
    private static final double[] FRACTIONS = {0.0, 0.25, 0.5, 0.75};
    private static final String[] FRACTION_LABELS = {"0", "1/4", "1/2", "3/4"};

    TextView btnDone;
    WheelPicker wheelDecimal;
    WheelPicker wheelFractional;

    public static void showDialog(HostActivity activity, double scale) {
        if (BaseBottomSheet.isAlreadyShown(activity, TAG)) return;
        ScalingIngredientBottomSheet sheet = new ScalingIngredientBottomSheet();
        Bundle args = new Bundle(1);
        args.putDouble(SCALE_KEY, scale);
        sheet.setArguments(args);
        sheet.show(activity.getSupportFragmentManager(), TAG);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_bottom_scaling;
    }

    /**
     * The wheels start on the scale in use, its fraction rounded down to a quarter.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<String> whole = new ArrayList<>();
        for (int i = 0; i <= MAX_WHOLE; i++) {
            whole.add(String.valueOf(i));
        }
        List<String> fractions = new ArrayList<>();
        for (String label : FRACTION_LABELS) {
            fractions.add(label);
        }
        wheelDecimal.setData(whole);
        wheelFractional.setData(fractions);
        double scale = getArguments() != null ? getArguments().getDouble(SCALE_KEY, 1.0) : 1.0;
        int wholePart = (int) Math.min(MAX_WHOLE, Math.floor(scale));
        wheelDecimal.setSelectedItemPosition(wholePart);
        wheelFractional.setSelectedItemPosition((int) Math.floor((scale - wholePart) * 4) % 4);
    }

    /**
     * A scale of 0 is not passed on; the sheet only closes.
     */
    public void onClickDone() {
        double scale = wheelDecimal.getCurrentItemPosition() + FRACTIONS[wheelFractional.getCurrentItemPosition()];
        if (scale > 0 && getActivity() instanceof Callback) {
            ((Callback) getActivity()).onScaleSelected(scale);
        }
        dismissSheet();
    }

    public interface Callback {
        void onScaleSelected(double scale);
    }
}
