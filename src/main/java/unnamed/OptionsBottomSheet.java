package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.Unit;

/**
 * A bottom sheet listing options, one a row. The chosen option's index is posted on dismissal
 * under the request key, as an int stored under that same key; any way out other than a row
 * posts the dismiss index.
 */
public abstract class OptionsBottomSheet extends BottomSheetDialogFragment {
    private static final String REQUEST_KEY = "options.dialog.request.key";
    private static final String HIDDEN_KEY = "options.dialog.hidden.key";

    private int choice = -1;

    /**
     * The text of each option, in index order.
     */
    public abstract int[] getOptionLabels();

    /**
     * The index posted when the sheet is dismissed without a choice.
     */
    public abstract int getDismissIndex();

    /**
     * Shows the sheet on fragmentManager under the request key, which is also its tag; the options
     * at the hidden indexes get no row.
     */
    public static <T extends OptionsBottomSheet> T showSheet(T dialog, FragmentManager fragmentManager, String requestKey, int... hidden) {
        Bundle arguments = new Bundle();
        arguments.putString(REQUEST_KEY, requestKey);
        arguments.putIntArray(HIDDEN_KEY, hidden);
        dialog.setArguments(arguments);
        dialog.show(fragmentManager, requestKey);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout rows = new LinearLayout(inflater.getContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        rows.setPadding(0, padding / 2, 0, padding / 2);
        int[] hidden = requireArguments().getIntArray(HIDDEN_KEY);
        int[] labels = getOptionLabels();
        for (int index = 0; index < labels.length; index++) {
            if (isHidden(hidden, index)) {
                continue;
            }
            TextView row = new TextView(inflater.getContext());
            row.setText(labels[index]);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.setPadding(padding, padding, padding, padding);
            final int option = index;
            UiExtensions.setOnClickWithHaptic(row, () -> {
                choose(option);
                return Unit.INSTANCE;
            });
            rows.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return rows;
    }

    private static boolean isHidden(int[] hidden, int index) {
        if (hidden != null) {
            for (int hiddenIndex : hidden) {
                if (hiddenIndex == index) {
                    return true;
                }
            }
        }
        return false;
    }

    private void choose(int option) {
        choice = option;
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        String requestKey = requireArguments().getString(REQUEST_KEY, "");
        Bundle result = new Bundle();
        result.putInt(requestKey, choice == -1 ? getDismissIndex() : choice);
        getParentFragmentManager().setFragmentResult(requestKey, result);
        super.onDismiss(dialog);
    }
}
