/*
 * Shows a non-cancelable dialog with a title, a message and up to three labelled buttons, and
 * reports which button closed it through the fragment result API. The companion's show stores the
 * request key and a Param in the arguments, and reuses a dialog already attached under that key as
 * its tag. Once the view exists, initializeViews fills the texts and wires each button to record a
 * DialogActionResult and dismiss. onDismiss then posts the result's ordinal and the Param's tag
 * under the request key, so a listener registered on the same FragmentManager with that key
 * receives it.
 */
package com.dorrolio.android.dorrolio.feature.base;

import android.content.DialogInterface;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.core.os.BundleKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DialogActionRowBinding;
import androidx.fragment.app.FragmentKt;
import kotlin.TuplesKt;
import unnamed.UiExtensions;
import kotlin.Unit;

public final class ActionRowDialogFragment extends BaseActionDialogFragment {
    public static final Companion companion = new Companion(null);

    public DialogActionRowBinding binding;

    /**
     * Reads the Param the companion stored; null when the arguments are missing or hold no Param
     * under that key.
     */
    private final BaseActionDialogFragment.Param getParam() {
        Bundle args = this.getArguments();
        return args != null ? (BaseActionDialogFragment.Param) args.getParcelable("action.row.dialog.param.key") : null;
    }

    /**
     * Falls back to an empty string when the arguments or the stored key are missing, so onDismiss
     * always has a non-null key to post under.
     */
    private final String getRequestKey() {
        Bundle args = this.getArguments();
        String requestKey;
        if (args != null) {
            requestKey = args.getString("action.row.dialog.request.key");
            if (requestKey != null) {
                return requestKey;
            }
        }

        return "";
    }

    private final void initializeViews() {
        final DialogActionRowBinding viewBinding = this.binding;

        // Cancel is the default, so a dismissal that did not come from a button click still
        // reports Cancel.
        this.setActionResult(BaseActionDialogFragment.DialogActionResult.Cancel);
        BaseActionDialogFragment.Param param = this.getParam();
        // A dialog created without the companion has no Param and fails here, before any view is
        // filled.
        if (param == null) {
            throw new IllegalStateException("Param couldn't be null");
        }

        // Back press and outside touch no longer close the dialog, so a button click is the usual
        // way a result gets chosen.
        this.setCancelable(false);
        viewBinding.tvTitle.setText(param.getTitle());
        viewBinding.tvMessage.setText(param.getMessage());
        TextView textView;
        // Each button is made visible and labelled only when its Param text is non-null; with all
        // three null, only the title and message are set.
        if (param.getCancel() != null) {
            textView = viewBinding.tvCancel;
            textView.setVisibility(0);
            viewBinding.tvCancel.setText(param.getCancel());
        }

        if (param.getActionOrCancel() != null) {
            textView = viewBinding.tvActionOrCancel;
            textView.setVisibility(0);
            viewBinding.tvActionOrCancel.setText(param.getActionOrCancel());
        }

        if (param.getAction() != null) {
            TextView actionView = viewBinding.tvAction;
            actionView.setVisibility(0);
            viewBinding.tvAction.setText(param.getAction());
        }

        textView = viewBinding.tvCancel;
        // Each handler records its result before dismiss, because onDismiss reads getActionResult
        // to build the posted bundle.
        UiExtensions.setOnClickWithHaptic(textView, () -> {
            this.setActionResult(BaseActionDialogFragment.DialogActionResult.Cancel);
            this.dismiss();
            return Unit.INSTANCE;
        });
        textView = viewBinding.tvActionOrCancel;
        UiExtensions.setOnClickWithHaptic(textView, () -> {
            this.setActionResult(BaseActionDialogFragment.DialogActionResult.ActionOrCancel);
            this.dismiss();
            return Unit.INSTANCE;
        });
        TextView actionView = viewBinding.tvAction;
        UiExtensions.setOnClickWithHaptic(actionView, () -> {
            this.setActionResult(BaseActionDialogFragment.DialogActionResult.Action);
            this.dismiss();
            return Unit.INSTANCE;
        });
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final DialogActionRowBinding inflated = DialogActionRowBinding.inflate(this.getLayoutInflater(), container, false);
        this.binding = inflated;
        return inflated.getRoot();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        String requestKey = this.getRequestKey();
        BaseActionDialogFragment.Param param = this.getParam();
        if (param != null) {
            String source = param.getTag();
            if (source != null) {
                // The bundle maps the result key to the DialogActionResult ordinal as an int, not
                // the enum itself, and the source key to the Param tag; nothing is posted when the
                // Param or its tag is null.
                FragmentKt.setFragmentResult(this, requestKey, BundleKt.bundleOf(TuplesKt.to("action.dialog.result.key", this.getActionResult().ordinal()), TuplesKt.to("action.dialog.source.key", source)));
                super.onDismiss(dialog);
            }
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.initializeViews();
    }

    @Override
    public String getSource() {
        // Reports the Param tag, or an empty string when there is no Param or no tag.
        BaseActionDialogFragment.Param param = this.getParam();
        if (param != null) {
            String source = param.getTag();
            if (source != null) {
                return source;
            }
        }

        return "";
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Returns the dialog already shown under the request key, or shows a new one.
        public final ActionRowDialogFragment show(final FragmentManager fragmentManager, final String requestKey, final BaseActionDialogFragment.Param param) {
            ActionRowDialogFragment existing;
            synchronized (fragmentManager) {
                // The request key doubles as the fragment tag, so a dialog still attached under
                // that tag is returned as is and keeps its old arguments instead of the new param.
                Fragment fragment = fragmentManager.findFragmentByTag(requestKey);
                if (fragment instanceof ActionRowDialogFragment) {
                    existing = (ActionRowDialogFragment) fragment;
                } else {
                    existing = null;
                }

                if (existing == null) {
                    ActionRowDialogFragment dialog = new ActionRowDialogFragment();
                    // Arguments are set before showing so getParam and getRequestKey can read them
                    // from the first lifecycle callback.
                    dialog.setArguments(new Bundle());
                    BaseBundle args = dialog.getArguments();
                    if (args != null) {
                        args.putString("action.row.dialog.request.key", requestKey);
                    }

                    Bundle bundle = dialog.getArguments();
                    if (bundle != null) {
                        bundle.putParcelable("action.row.dialog.param.key", param);
                    }

                    // Showing is skipped once state is saved; the new dialog is still returned.
                    if (fragmentManager.isStateSaved()) {
                        Log.e("ColumnActionDialogFragment", "show: ColumnActionDialogFragment is already saved, and show action is ignored");
                    } else {
                        dialog.show(fragmentManager, requestKey);
                    }

                    return dialog;
                }
            }

            return existing;
        }

        private Companion() {
        }
    }
}
