/*
 * Shows a full-screen notification dialog with a message, one action button and either a
 * percentage bar or a circular spinner, and reports on dismissal whether the button closed it.
 * Companion.show puts the request key and a parcelable Param into the arguments; if a dialog is
 * already registered under the fixed fragment tag it swaps in the new arguments and redraws it, so
 * repeated calls update one dialog. initializeViews fills the views from Param and resets
 * actionTaken, the button sets actionTaken and dismisses, and onDismiss posts actionTaken and the
 * Param source under the request key.
 */
package com.dorrolio.android.dorrolio.feature.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.Arrays;
import java.util.Locale;

import androidx.fragment.app.FragmentKt;
import kotlin.jvm.internal.StringCompanionObject;
import androidx.core.os.BundleKt;
import unnamed.NotificationDialogBinding;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.TuplesKt;
import unnamed.UiExtensions;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class NotificationDialogFragment extends DialogFragment {

    public static final String NOTIFICATION_DIALOG_FRAGMENT_TAG = "NotificationDialogFragment";

    /** Whether the dialog was closed through its action button. */
    public boolean actionTaken;

    /**
     * Set in onCreateView; initializeViews throws if it runs first, which includes a refresh from
     * Companion.show on a fragment whose view does not exist yet.
     */
    public NotificationDialogBinding binding;

    /**
     * Result bundle keys: the listener reads a Boolean actionTaken under this key and the Param
     * source under NOTIFICATION_DIALOG_SOURCE_KEY.
     */
    public static final String NOTIFICATION_DIALOG_USER_ACTION_RESULT_KEY = "notification.dialog.user.action.result.key";

    public static final String NOTIFICATION_DIALOG_PARAM_KEY = "notification.dialog.param.key";

    public static final String NOTIFICATION_DIALOG_SOURCE_KEY = "notification.dialog.source.key";

    /**
     * An argument key holding the request key; Companion.show always uses
     * NOTIFICATION_DIALOG_FRAGMENT_TAG as the fragment tag.
     */
    public static final String NOTIFICATION_DIALOG_REQUEST_KEY = "notification.dialog.request.key";

    public static final Companion Companion = new Companion(null);

    /**
     * Static shortcut so callers can skip Companion.
     */
    public static NotificationDialogFragment show(FragmentManager fragmentManager, String requestKey, Param param) {
        return Companion.show(fragmentManager, requestKey, param);
    }

    public static final class Companion {

        private Companion() {
        }

        public NotificationDialogFragment show(FragmentManager fragmentManager, String requestKey, Param param) {
            Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
            Intrinsics.checkNotNullParameter(requestKey, "requestKey");
            Intrinsics.checkNotNullParameter(param, "param");
            // Lookup is by the fixed tag, not by requestKey, so a dialog shown for any request key
            // is reused; its arguments are replaced, so the eventual result goes only to the
            // newest request key.
            Fragment existing = fragmentManager.findFragmentByTag(NotificationDialogFragment.NOTIFICATION_DIALOG_FRAGMENT_TAG);
            NotificationDialogFragment shownFragment = existing instanceof NotificationDialogFragment ? (NotificationDialogFragment) existing : null;
            Bundle bundle = new Bundle();
            bundle.putString(NotificationDialogFragment.NOTIFICATION_DIALOG_REQUEST_KEY, requestKey);
            bundle.putParcelable(NotificationDialogFragment.NOTIFICATION_DIALOG_PARAM_KEY, param);
            if (shownFragment != null) {
                // Reuse the dialog that is already shown and refresh it with the new arguments.
                shownFragment.setArguments(bundle);
                // Refreshes synchronously through initializeViews, which also resets actionTaken
                // to false. setArguments on an added fragment is accepted only while its manager
                // has not saved state.
                notificationDialogRefreshViews(shownFragment);
                return shownFragment;
            }
            NotificationDialogFragment notificationDialogFragment =
                    new NotificationDialogFragment();
            notificationDialogFragment.setArguments(bundle);
            // When state is saved the new fragment is returned but never added, so it shows
            // nothing and never posts a result.
            if (fragmentManager.isStateSaved()) {
                Log.e(
                        NotificationDialogFragment.NOTIFICATION_DIALOG_FRAGMENT_TAG,
                        "show: NotificationDialogFragment is already saved, and show action is ignored");
            } else {
                notificationDialogFragment.show(
                        fragmentManager, NotificationDialogFragment.NOTIFICATION_DIALOG_FRAGMENT_TAG);
            }
            return notificationDialogFragment;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Immutable, parcelable description of what the dialog shows; equals and hashCode compare all
     * six fields.
     */
    public static final class Param implements Parcelable {

        public static final Parcelable.Creator<Param> CREATOR = new ParamCreator();

        public final String buttonText;

        /**
         * true shows the linear bar with the percentage text; false shows the circular spinner
         * instead.
         */
        public final boolean enableProgress;

        public final String message;
        /**
         * Not clamped here; it goes straight into the percentage text and the linear bar's
         * progress.
         */
        public final int percentage;

        public final String source;
        /**
         * When true the success image is shown and the circular spinner hidden, whatever
         * enableProgress says.
         */
        public final boolean success;

        public static final class ParamCreator implements Parcelable.Creator<Param> {
            @Override
            public Param createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Reads in the same order writeToParcel writes: message, buttonText,
                // enableProgress, percentage, success, source; booleans come back as int != 0.
                // Changing the order on one side alone mixes up fields.
                return new Param(
                        parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readInt(), parcel.readInt() != 0, parcel.readString());
            }

            @Override
            public Param[] newArray(int size) {
                return new Param[size];
            }
        }

        /**
         * message, buttonText and source must be non-null; a null one makes the Kotlin check
         * throw.
         */
        public Param(String message, String buttonText, boolean enableProgress, int percentage, boolean success, String source) {
            Intrinsics.checkNotNullParameter(message, "message");
            Intrinsics.checkNotNullParameter(buttonText, "buttonText");
            Intrinsics.checkNotNullParameter(source, "source");
            this.message = message;
            this.buttonText = buttonText;
            this.enableProgress = enableProgress;
            this.percentage = percentage;
            this.success = success;
            this.source = source;
        }

        public final String getButtonText() {
            return this.buttonText;
        }

        public final boolean getEnableProgress() {
            return this.enableProgress;
        }

        public final String getMessage() {
            return this.message;
        }

        public final int getPercentage() {
            return this.percentage;
        }

        public final String getSource() {
            return this.source;
        }

        public final boolean getSuccess() {
            return this.success;
        }

        /**
         * 0 means the parcel holds no file descriptors.
         */
        @Override
        public final int describeContents() {
            return 0;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Param)) {
                return false;
            }
            Param param = (Param) obj;
            if (!Intrinsics.areEqual(this.message, param.message)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.buttonText, param.buttonText)) {
                return false;
            }
            if (this.enableProgress != param.enableProgress) {
                return false;
            }
            if (this.percentage != param.percentage) {
                return false;
            }
            if (this.success != param.success) {
                return false;
            }
            if (!Intrinsics.areEqual(this.source, param.source)) {
                return false;
            }
            return true;
        }

        /**
         * Folds the six fields in equals order with multiplier 31, so equal Params hash equally;
         * for the booleans Boolean.hashCode gives 1231 for true and 1237 for false.
         */
        public int hashCode() {
            return (((((((((this.message.hashCode() * 31)
                                            + this.buttonText.hashCode())
                                    * 31)
                            + Boolean.hashCode(this.enableProgress))
                    * 31)
                    + Integer.hashCode(this.percentage))
                    * 31)
                    + Boolean.hashCode(this.success))
                    * 31)
                    + this.source.hashCode();
        }

        public String toString() {
            return "Param(message="
                    + this.message
                    + ", buttonText="
                    + this.buttonText
                    + ", enableProgress="
                    + this.enableProgress
                    + ", percentage="
                    + this.percentage
                    + ", success="
                    + this.success
                    + ", source="
                    + this.source
                    + ")";
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            Intrinsics.checkNotNullParameter(dest, "dest");
            dest.writeString(this.message);
            dest.writeString(this.buttonText);
            // Booleans travel as 1 or 0 ints, matching the != 0 test in ParamCreator.
            dest.writeInt(this.enableProgress ? 1 : 0);
            dest.writeInt(this.percentage);
            dest.writeInt(this.success ? 1 : 0);
            dest.writeString(this.source);
        }
    }

    public static final Unit onActionButtonClicked(NotificationDialogFragment notificationDialogFragment) {
        // Set before dismiss so onDismiss reports true; a back press or outside tap dismisses with
        // actionTaken still false.
        notificationDialogFragment.actionTaken = true;
        notificationDialogFragment.dismiss();
        return Unit.INSTANCE;
    }

    /**
     * Static hook that lets Companion.show call the private initializeViews on an existing dialog.
     */
    public static final void notificationDialogRefreshViews(NotificationDialogFragment notificationDialogFragment) {
        notificationDialogFragment.initializeViews();
    }

    /**
     * ColorDrawable(0) is fully transparent and -1 is MATCH_PARENT, so the dialog covers the
     * screen without a window background of its own.
     */
    private final void configureWindow() {
        Window window;
        Window window2;
        Dialog dialog = getDialog();
        if (dialog != null && (window2 = dialog.getWindow()) != null) {
            window2.setBackgroundDrawable(new ColorDrawable(0));
        }
        Dialog dialog2 = getDialog();
        if (dialog2 != null && (window = dialog2.getWindow()) != null) {
            window.setLayout(-1, -1);
        }
    }

    /**
     * Falls back to an empty key when arguments or the stored key are missing.
     */
    private final String getRequestKey() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            String string = arguments.getString(NOTIFICATION_DIALOG_REQUEST_KEY);
            if (string != null) {
                return string;
            }
        }
        return "";
    }

    /**
     * Returns null without arguments or a stored Param; initializeViews and onDismiss both
     * tolerate that.
     */
    public final Param getParam() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            return (Param) arguments.getParcelable(NOTIFICATION_DIALOG_PARAM_KEY);
        }
        return null;
    }

    private final void initializeViews() {
        NotificationDialogBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        // Reset on every fill, so a dialog refreshed with new arguments starts as not acted on.
        this.actionTaken = false;
        Param param = getParam();
        // Without a Param the views keep their inflated state and the button gets no listener.
        if (param == null) {
            return;
        }
        binding.messageTextView.setText(param.getMessage());
        binding.actionButton.setText(param.getButtonText());
        TextView textView = binding.percentageTextView;
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        // %d%% prints the number followed by a literal percent sign, so 42 becomes 42%;
        // Locale.ENGLISH keeps ASCII digits on any device locale.
        String format = String.format(Locale.ENGLISH, "%d%%", Arrays.copyOf(new Object[]{
                                Integer.valueOf(param.getPercentage())},
                        1));
        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        textView.setText(format);
        View textView2 = binding.percentageTextView;
        Intrinsics.checkNotNullExpressionValue(textView2, "percentageTextView");
        // 0 is View.VISIBLE and 8 is View.GONE. With enableProgress true the text and linear bar
        // show and the spinner is gone; with false it is the reverse.
        textView2.setVisibility(param.getEnableProgress() ? 0 : 8);
        View linearProgressIndicator = binding.linearProgressBar;
        Intrinsics.checkNotNullExpressionValue(linearProgressIndicator, "linearProgressBar");
        linearProgressIndicator.setVisibility(param.getEnableProgress() ? 0 : 8);
        View circularProgressIndicator = binding.circularProgressBar;
        Intrinsics.checkNotNullExpressionValue(circularProgressIndicator, "circularProgressBar");
        circularProgressIndicator.setVisibility(param.getEnableProgress() ^ true ? 0 : 8);
        // Progress is set even while the bar is gone, so it already matches if a later refresh
        // enables it.
        binding.linearProgressBar.setProgress(param.getPercentage());
        // Success wins over progress mode for the spinner: with enableProgress false and success
        // true, only the success image remains, while the linear bar's visibility is left as set
        // above.
        if (param.getSuccess()) {
            View imageView = binding.ivSuccess;
            Intrinsics.checkNotNullExpressionValue(imageView, "ivSuccess");
            imageView.setVisibility(0);
            View circularProgressIndicator2 = binding.circularProgressBar;
            Intrinsics.checkNotNullExpressionValue(circularProgressIndicator2, "circularProgressBar");
            circularProgressIndicator2.setVisibility(8);
        } else {
            binding.ivSuccess.setVisibility(8);
        }
        Button button = binding.actionButton;
        Intrinsics.checkNotNullExpressionValue(button, "actionButton");
        final NotificationDialogFragment notificationDialogFragment = this;
        // Each refresh installs a fresh listener, replacing the previous one.
        UiExtensions.setOnClickWithHaptic(button, () -> NotificationDialogFragment.onActionButtonClicked(notificationDialogFragment));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated via the fragment's getLayoutInflater without attaching; the root becomes the
        // dialog content.
        NotificationDialogBinding inflate = NotificationDialogBinding.inflate(getLayoutInflater(), viewGroup, false);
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
     * Posts actionTaken and the Param source under the request key on every dismissal. For
     * example, tapping the button yields a result of true with the source, while a back press
     * yields false.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        String source;
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        String requestKey = getRequestKey();
        Param param = getParam();
        // Param's constructor forbids a null source, so this branch fails only without a Param;
        // then neither the result nor super.onDismiss runs.
        if (param != null
                && (source = param.getSource()) != null) {
            FragmentKt.setFragmentResult(
                    this,
                    requestKey,
                    BundleKt.bundleOf(TuplesKt.to(NOTIFICATION_DIALOG_USER_ACTION_RESULT_KEY, Boolean.valueOf(this.actionTaken)), TuplesKt.to(NOTIFICATION_DIALOG_SOURCE_KEY, source)));
            super.onDismiss(dialogInterface);
        }
    }

    @Override
    public void onStart() {
        // super.onStart shows the dialog, so the window settings are applied once the window
        // exists.
        super.onStart();
        configureWindow();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Views are filled only after super.onViewCreated, once binding was set by onCreateView.
        super.onViewCreated(view, bundle);
        initializeViews();
    }
}
