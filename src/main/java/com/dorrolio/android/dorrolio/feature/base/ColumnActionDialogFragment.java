/*
 * Shows a non-cancelable dialog with a title, a message and up to three labelled buttons, and
 * reports which button closed it as a fragment result. Companion.show stores the request key and
 * Param in the arguments and uses the request key as the fragment tag; onCreateView inflates the
 * binding, onViewCreated fills the views and wires the buttons, each click records its
 * DialogActionResult and dismisses, and onDismiss posts that result's ordinal with the Param tag
 * under the request key.
 */
package com.dorrolio.android.dorrolio.feature.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import unnamed.ColumnActionDialogBinding;
import androidx.fragment.app.FragmentKt;
import androidx.core.os.BundleKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.TuplesKt;
import unnamed.UiExtensions;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/**
 * Shows a dialog with up to three actions: Cancel, ActionOrCancel and Action.
 */
public final class ColumnActionDialogFragment extends BaseActionDialogFragment {

    public static final Companion companion = new Companion(null);

    /**
     * Assigned in onCreateView; initializeViews throws if it runs before that.
     */
    public ColumnActionDialogBinding binding;

    public static final class Companion {

        private Companion() {
        }

        public ColumnActionDialogFragment show(FragmentManager fragmentManager, String requestKey, Param param) {
            Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
            Intrinsics.checkNotNullParameter(requestKey, "requestKey");
            Intrinsics.checkNotNullParameter(param, "param");
            // The request key is also the fragment tag, so an existing column dialog under it is
            // returned unchanged and the new param is discarded; that dialog keeps showing its
            // original texts.
            Fragment existing = fragmentManager.findFragmentByTag(requestKey);
            ColumnActionDialogFragment columnActionDialogFragment =
                    existing instanceof ColumnActionDialogFragment ? (ColumnActionDialogFragment) existing : null;
            if (columnActionDialogFragment != null) {
                return columnActionDialogFragment;
            }
            ColumnActionDialogFragment columnActionDialogFragment2 =
                    new ColumnActionDialogFragment();
            // The bundle is attached before it is filled, so the later getArguments calls return
            // it and their null checks never skip a put.
            Bundle bundle = new Bundle();
            columnActionDialogFragment2.setArguments(bundle);
            Bundle arguments = columnActionDialogFragment2.getArguments();
            if (arguments != null) {
                arguments.putString("action.column.dialog.request.key", requestKey);
            }
            Bundle arguments2 = columnActionDialogFragment2.getArguments();
            if (arguments2 != null) {
                arguments2.putParcelable("action.column.dialog.param.key", param);
            }
            // When state is saved the new fragment is still returned but never added, so it shows
            // nothing and never posts a result.
            if (fragmentManager.isStateSaved()) {
                Log.e(
                        "ColumnActionDialogFragment",
                        "show: ColumnActionDialogFragment is already saved, and show action is ignored");
            } else {
                columnActionDialogFragment2.show(fragmentManager, requestKey);
            }
            return columnActionDialogFragment2;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Each handler sets the result before dismiss(), because onDismiss reads getActionResult() to build
     * the posted result.
     */
    public static final Unit onCancelClicked(ColumnActionDialogFragment columnActionDialogFragment) {
        columnActionDialogFragment.setActionResult(DialogActionResult.Cancel);
        columnActionDialogFragment.dismiss();
        return Unit.INSTANCE;
    }

    public static final Unit onActionOrCancelClicked(ColumnActionDialogFragment columnActionDialogFragment) {
        columnActionDialogFragment.setActionResult(DialogActionResult.ActionOrCancel);
        columnActionDialogFragment.dismiss();
        return Unit.INSTANCE;
    }

    public static final Unit onActionClicked(ColumnActionDialogFragment columnActionDialogFragment) {
        columnActionDialogFragment.setActionResult(DialogActionResult.Action);
        columnActionDialogFragment.dismiss();
        return Unit.INSTANCE;
    }

    /**
     * Falls back to an empty key when the arguments or the stored key are missing.
     */
    private final String getRequestKey() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            String string = arguments.getString("action.column.dialog.request.key");
            if (string != null) {
                return string;
            }
        }
        return "";
    }

    /**
     * Returns null when there are no arguments or no stored Param; each caller decides whether
     * that is fatal.
     */
    public final Param getParam() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            return (Param) arguments.getParcelable("action.column.dialog.param.key");
        }
        return null;
    }

    private final void initializeViews() {
        ColumnActionDialogBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        Param param = getParam();
        // A missing Param is fatal here, unlike in onDismiss and getSource, which fall back
        // quietly.
        if (param == null) {
            throw new IllegalStateException("Param couldn't be null");
        }
        // Back presses and outside taps no longer dismiss the dialog, so the buttons are the way a
        // result gets chosen.
        setCancelable(false);
        binding.tvTitle.setText(param.getTitle());
        binding.tvMessage.setText(param.getMessage());
        // Visibility 0 is View.VISIBLE; a null label leaves the button at whatever visibility the
        // layout gives it.
        if (param.getCancel() != null) {
            View textView = binding.tvCancel;
            Intrinsics.checkNotNullExpressionValue(textView, "tvCancel");
            textView.setVisibility(0);
            binding.tvCancel.setText(param.getCancel());
        }
        if (param.getActionOrCancel() != null) {
            View textView2 = binding.tvActionOrCancel;
            Intrinsics.checkNotNullExpressionValue(textView2, "tvActionOrCancel");
            textView2.setVisibility(0);
            binding.tvActionOrCancel.setText(param.getActionOrCancel());
        }
        if (param.getAction() != null) {
            View textView3 = binding.tvAction;
            Intrinsics.checkNotNullExpressionValue(textView3, "tvAction");
            textView3.setVisibility(0);
            binding.tvAction.setText(param.getAction());
        }
        // Listeners are attached to all three buttons regardless of label; a button left hidden
        // receives no taps.
        TextView textView4 = binding.tvCancel;
        Intrinsics.checkNotNullExpressionValue(textView4, "tvCancel");
        final ColumnActionDialogFragment columnActionDialogFragment = this;
        UiExtensions.setOnClickWithHaptic(textView4, () -> ColumnActionDialogFragment.onCancelClicked(columnActionDialogFragment));
        TextView textView5 = binding.tvActionOrCancel;
        Intrinsics.checkNotNullExpressionValue(textView5, "tvActionOrCancel");
        UiExtensions.setOnClickWithHaptic(textView5, () -> ColumnActionDialogFragment.onActionOrCancelClicked(columnActionDialogFragment));
        TextView textView6 = binding.tvAction;
        Intrinsics.checkNotNullExpressionValue(textView6, "tvAction");
        UiExtensions.setOnClickWithHaptic(textView6, () -> ColumnActionDialogFragment.onActionClicked(columnActionDialogFragment));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflates through the fragment's own getLayoutInflater rather than the passed inflater,
        // without attaching to the container; the root becomes the dialog content.
        ColumnActionDialogBinding inflate = ColumnActionDialogBinding.inflate(getLayoutInflater(), viewGroup, false);
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        ConstraintLayout root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    /**
     * Runs on every dismissal, including the button handlers' dismiss calls. For example, tapping
     * tvAction sets Action, dismiss triggers this method, and the listener for the request key
     * receives a bundle holding Action's ordinal under action.dialog.result.key and the Param tag
     * under action.dialog.source.key.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        String source;
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        String requestKey = getRequestKey();
        Param param = getParam();
        // Only the ordinal is posted, so its meaning follows the declaration order of
        // DialogActionResult. When Param or its tag is missing, neither the result nor
        // super.onDismiss runs.
        if (param != null
                && (source = param.getTag()) != null) {
            FragmentKt.setFragmentResult(
                    this,
                    requestKey,
                    BundleKt.bundleOf(
                            TuplesKt.to(
                                    "action.dialog.result.key", getActionResult().ordinal()),
                            TuplesKt.to("action.dialog.source.key", source)));
            super.onDismiss(dialogInterface);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        initializeViews();
    }

    /**
     * Reports the Param tag, or an empty string without one; the host compares this value with a
     * new request's tag to skip duplicates.
     */
    @Override
    public String getSource() {
        Param param = getParam();
        if (param != null) {
            String source = param.getTag();
            if (source != null) {
                return source;
            }
        }
        return "";
    }
}
