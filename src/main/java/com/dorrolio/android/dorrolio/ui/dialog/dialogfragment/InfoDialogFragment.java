/*
 * Builds its view in onCreateView and binds it, then in onViewCreated fills it from the arguments
 * bundle. That bundle must carry a Content under content.bundle and a tag under content.tag before
 * the view is created. Content's linearProgress flag chooses between a percentage text with a
 * linear bar and a circular indicator, while showAltView shows an alternate view in place of the
 * circular one. The button hands the tag to an InfoDialogListener host and then dismisses the
 * dialog, and configureWindow stretches the dialog window to the full screen.
 */
package com.dorrolio.android.dorrolio.ui.dialog.dialogfragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.dorrolio.android.R;

import java.util.Locale;
import java.util.Objects;

import lombok.Getter;
import unnamed.BaseDialogFragment;
import unnamed.ContextChecker;
import unnamed.InfoDialogBinding;
import unnamed.Logger;
import unnamed.UiExtensions;
import kotlin.Unit;

/**
 * Full-screen, non-cancelable dialog showing a title, a progress indicator and one button that
 * dismisses it (telling a host that implements InfoDialogListener first).
 */
public final class InfoDialogFragment extends BaseDialogFragment {

    /**
     * Factory has only a private constructor and no methods, so this instance offers no way to
     * build a fragment.
     */
    public static final Factory factory = new Factory();

    public boolean viewCreated;
    /**
     * Bound in onCreateView and used by initializeViews, which runs only after it is set.
     */
    public InfoDialogBinding binding;
    /**
     * Read from the arguments in initializeViews; it stays null when the key is absent and is
     * passed as it is to the listener.
     */
    public String tag;

//<editor-fold desc="Public API">

    /*=================================================================================================
    ===========================================  Public API  =====================================
    ===============================================================================================*/

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_info;
    }

    //</editor-fold>

//<editor-fold desc="LifeCycle">

    /*=================================================================================================
    ===========================================  LifeCycle  =======================================
    ===============================================================================================*/

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // A ClassCastException from ContextChecker.check is caught and the attach continues.
            ContextChecker.check(context);
        } catch (ClassCastException ccex) {
            // the host context isn't the expected type
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View addView = super.onCreateView(inflater, container, savedInstanceState);
        binding = InfoDialogBinding.bind(addView);

        return addView;
    }


    @Override
    public void onDestroyView() {
        viewCreated = false;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        viewCreated = true;

        initializeViews();
    }

    @Override
    public int getThemeResId() {
        return R.style.Classic;
    }

//</editor-fold>

//<editor-fold desc="Private API">

    /*=================================================================================================
    ===========================================  Private API  =====================================
    ===============================================================================================*/

    private void initializeViews() {
        InfoDialogBinding bind = binding;

        // Back press and outside taps no longer close the dialog; the button is the way out.
        setCancelable(false);


        final Bundle arguments = getArguments();
        // Missing arguments throw, but missing content only logs and returns, before any text is
        // set or the button gets its click handler.
        if (arguments == null) {
            throw new IllegalStateException("Arguments couldn't be null");
        }
        final Content content = arguments.getParcelable("content.bundle");
        if (content == null) {
            Logger.log("Content couldn't be null");
            return;
        }
        tag = arguments.getString("content.tag");

        bind.title.setText(content.getTitle());
        bind.actionButton.setText(content.getButtonText());

        // Example: progress 42 shows "42%". %% prints a literal percent sign, and Locale.ENGLISH
        // keeps ASCII digits whatever the device locale.
        bind.percentageTextView.setText(String.format(Locale.ENGLISH, "%d%%", content.getProgress()));

        // linearProgress true shows the percentage text and the linear bar and hides the circular
        // indicator; false does the reverse.
        bind.percentageTextView.setVisibility(content.isLinearProgress() ? View.VISIBLE : View.GONE);
        bind.linearProgressBar.setProgress(content.getProgress());
        bind.linearProgressBar.setVisibility(content.isLinearProgress() ? View.VISIBLE : View.GONE);
        bind.circularProgressBar.setVisibility(!content.isLinearProgress() ? View.VISIBLE : View.GONE);

        // The alternate view replaces the circular indicator even when linearProgress is false;
        // when showAltView is false, the altView visibility is left untouched.
        if (content.isShowAltView()) {
            bind.altView.setVisibility(View.VISIBLE);
            bind.circularProgressBar.setVisibility(View.GONE);
        }

        UiExtensions.setOnClickWithHaptic(bind.actionButton, () -> {
            // The host is looked up at click time and gets the tag field, which may be null.
            if (getContext() instanceof InfoDialogListener) {
                ((InfoDialogListener) getContext()).onInfoDialogAction(tag);
            }
            dismissDialog();
            return Unit.INSTANCE;
        });

    }

    @Override
    public void configureWindow() {
        // Throws NullPointerException if the dialog or its window is not there yet.
        Window window = Objects.requireNonNull(this.getDialog()).getWindow();
        Objects.requireNonNull(window).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    //</editor-fold>
    public static final class Factory {
        private Factory() {
        }
    }

    /**
     * The host of the old screens; it gets the dialog's tag when the button is tapped.
     */
    public interface InfoDialogListener {
        void onInfoDialogAction(String tag);
    }

    //region =========================================== Content ===========================================


    public static final class Content implements Parcelable {

        public static final Companion companion = new Companion();
        public static final Creator<Content> CREATOR = new Creator<Content>() {

            @Override
            public Content createFromParcel(Parcel in) {
                return new Content(in);
            }

            @Override
            public Content[] newArray(int size) {
                return new Content[size];
            }
        };
        @Getter
        public String title;
        @Getter
        public String buttonText;
        @Getter
        public boolean linearProgress;
        /**
         * Not clamped: the text shows the raw number while ProgressBar.setProgress keeps the bar
         * within its own range, so 150 reads "150%".
         */
        @Getter
        public int progress;
        @Getter
        public boolean showAltView;

        /**
         * Reads in the order writeToParcel writes; booleans travel as one byte each, and any
         * nonzero byte means true.
         */
        public Content(Parcel param) {
            title = param.readString();
            buttonText = param.readString();
            linearProgress = param.readByte() != 0;
            progress = param.readInt();
            showAltView = param.readByte() != 0;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int param) {
            parcel.writeString(title);
            parcel.writeString(buttonText);
            parcel.writeByte((byte) (linearProgress ? 1 : 0));
            parcel.writeInt(progress);
            parcel.writeByte((byte) (showAltView ? 1 : 0));
        }

        /**
         * Leaves every field at its default of null, false or 0, for the caller to set through the
         * public fields.
         */
        public Content() {
        }

        public static final class Companion {
            private Companion() {
            }
        }
    }
//endregion
}
