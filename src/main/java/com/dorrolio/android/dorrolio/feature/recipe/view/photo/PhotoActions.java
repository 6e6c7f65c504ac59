package com.dorrolio.android.dorrolio.feature.recipe.view.photo;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentKt;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dorrolio.android.R;

import java.util.Arrays;
import java.util.List;

import kotlin.TuplesKt;
import kotlin.Unit;
import unnamed.UiExtensions;

/**
 * The actions on the photo shown in the preview. The choice is posted on dismissal under the
 * request key, as the ordinal of Action stored under that same key; closing the sheet any other
 * way posts Cancel.
 */
public final class PhotoActions extends BottomSheetDialogFragment {
    public static final Dialog instance = new Dialog();

    private static final String REQUEST_KEY = "photo.actions.request.key";
    private static final String CAN_MAKE_COVER_KEY = "photo.actions.can.make.cover.key";

    public Action selected = Action.Cancel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout rows = new LinearLayout(requireContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        rows.addView(row(R.string.photo_action_retake, Action.Retake));
        rows.addView(row(R.string.photo_action_rotate, Action.Rotate));
        rows.addView(row(R.string.photo_action_delete, Action.Delete));
        // Only a photo that is not the cover yet can be made the cover.
        if (requireArguments().getBoolean(CAN_MAKE_COVER_KEY)) {
            rows.addView(row(R.string.photo_action_make_cover, Action.MakeCover));
        }
        rows.addView(row(R.string.cancel, Action.Cancel));
        return rows;
    }

    private TextView row(int text, Action action) {
        TextView row = new TextView(requireContext(), null, 0, R.style.RecipeActionText);
        row.setText(text);
        UiExtensions.setOnClickWithHaptic(row, () -> {
            selected = action;
            dismiss();
            return Unit.INSTANCE;
        });
        return row;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        Bundle arguments = getArguments();
        String requestKey = arguments != null ? arguments.getString(REQUEST_KEY, "") : "";
        FragmentKt.setFragmentResult(this, requestKey, BundleKt.bundleOf(TuplesKt.to(requestKey, selected.ordinal())));
        super.onDismiss(dialog);
    }

    public static final class Dialog {
        /**
         * The request key is also the tag, so a second tap does not stack a second sheet.
         */
        public void show(FragmentManager fragmentManager, String requestKey, boolean canMakeCover) {
            if (fragmentManager.findFragmentByTag(requestKey) != null) {
                return;
            }
            PhotoActions dialog = new PhotoActions();
            Bundle arguments = new Bundle();
            arguments.putString(REQUEST_KEY, requestKey);
            arguments.putBoolean(CAN_MAKE_COVER_KEY, canMakeCover);
            dialog.setArguments(arguments);
            dialog.show(fragmentManager, requestKey);
        }
    }

    /**
     * The posted ordinal indexes all(), so the order here is the wire value.
     */
    public enum Action {
        Cancel, Retake, Rotate, Delete, MakeCover;

        public static List<Action> all() {
            return Arrays.asList(values());
        }
    }
}
