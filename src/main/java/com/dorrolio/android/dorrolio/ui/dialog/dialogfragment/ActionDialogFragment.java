/*
 * Shows a dialog with a title, a message and up to three buttons, laid out either in a row or in a
 * column. The factory sets the static rowLayout flag and then calls setContentAndTag, which stores
 * the content, the tag and that flag in the fragment's arguments. getLayoutResId and onViewCreated
 * both read the flag back through isRowLayout, so the inflated layout and the binding class match.
 * onViewCreated binds the views, fills them through bindContent and wires each button to a static
 * handler that notifies the host context and dismisses the dialog. viewCreated lets
 * setContentAndTag refill views that already exist.
 */
package com.dorrolio.android.dorrolio.ui.dialog.dialogfragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import com.dorrolio.android.R;

import unnamed.ActionButtonsColumnBinding;
import unnamed.ActionButtonsRowBinding;
import unnamed.BaseDialogFragment;
import unnamed.ContextChecker;
import unnamed.UiExtensions;
import kotlin.Unit;

public final class ActionDialogFragment extends BaseDialogFragment {

    /**
     * The only Factory instance, since Factory's constructor is private.
     */
    public static final Factory factory = new Factory();


    /**
     * Set once in the static initializer to the class's simple name.
     */
    public static final String className;
    // Chooses the row or the column button layout for the next dialog that is created
    public static boolean rowLayout;
    /**
     * Set in onAttach to the host context when it implements ActionListener, otherwise null; only
     * button 3 calls it.
     */
    public ActionListener listener;
    /**
     * Filled from the arguments by bindContent; onViewCreated passes it, or an empty string when
     * null, to every button handler.
     */
    public String contentTag;
    /**
     * The view fields stay null until onViewCreated binds them, and bindContent skips any that are
     * null.
     */
    public TextView titleView;
    public TextView messageView;
    public TextView button1View;
    public TextView button2View;
    public TextView button3View;
    /**
     * True from onViewCreated until onDestroyView; while it is false, setContentAndTag only stores
     * the arguments.
     */
    public boolean viewCreated;

    static {

        String tempString = ActionDialogFragment.class.getSimpleName();
        className = tempString;
        // Starts as true and afterwards keeps whatever the latest factory call set, so a fragment
        // whose arguments lack the flag takes that value.
        rowLayout = true;

    }

    public static final void setRowLayout(boolean row) {
        rowLayout = row;
    }

    public static final ActionDialogFragment newColumnFragment(Content content, String tag) {
        return factory.createColumn(content, tag);
    }

    public static final ActionDialogFragment newRowFragment(Content content, String tag) {
        return factory.createRow(content, tag);
    }


    /**
     * Holds no state; each create method sets the static flag and builds one fragment.
     */
    public static final class Factory {
        private Factory() {
        }


        /**
         * Sets the shared static flag before creating the fragment. setContentAndTag stores it in
         * the arguments, so the layout chosen here stays with this fragment.
         */
        public final ActionDialogFragment createColumn(Content content, String tag) {
            ActionDialogFragment.setRowLayout(false);
            ActionDialogFragment fragment = new ActionDialogFragment();
            fragment.setContentAndTag(content, tag);
            return fragment;
        }

        /**
         * Same steps as createColumn, with the flag set to true.
         */
        public final ActionDialogFragment createRow(Content content, String tag) {
            ActionDialogFragment.setRowLayout(true);
            ActionDialogFragment fragment = new ActionDialogFragment();
            fragment.setContentAndTag(content, tag);
            return fragment;
        }
    }


    @Override
    public int getLayoutResId() {
        // Must pick the same layout as onViewCreated, which chooses its binding class with the
        // same isRowLayout check.
        if (isRowLayout()) {
            return R.layout.dialog_action_buttons_row;
        }
        return R.layout.dialog_action_buttons_column;
    }

    /**
     * The flag stored in the arguments wins, and the static value is only a fallback. Example:
     * createColumn stores false, and a later createRow sets the static flag to true. The first
     * fragment still reads false from its arguments and keeps the column layout.
     */
    private boolean isRowLayout() {
        Bundle arguments = this.getArguments();
        return arguments != null ? arguments.getBoolean("action.row.layout", rowLayout) : rowLayout;
    }


    /**
     * Needs setContentAndTag to have run first: with no arguments or no content it throws
     * IllegalStateException. It also refreshes contentTag, which onViewCreated reads right after
     * calling it.
     */
    public final void bindContent() {
        Bundle arguments = this.getArguments();
        if (arguments == null) {
            throw new IllegalStateException("Arguments couldn't be null");
        }
        Content content = arguments.getParcelable("action.content.bundle");
        if (content == null) {
            throw new IllegalStateException("Content couldn't be null");
        }
        this.contentTag = arguments.getString("action.content.tag");

        TextView titleView = this.titleView;
        if (titleView != null) {
            titleView.setText(content.getTitle());
        }

        TextView messageView = this.messageView;
        if (messageView != null) {
            messageView.setText(content.getMessage());
        }

        // Buttons without a label are hidden
        TextView button1View = this.button1View;
        if (button1View != null) {
            button1View.setVisibility(content.getOption1() != null ? View.VISIBLE : View.GONE);
            String option1 = content.getOption1();
            // A null label becomes an empty string, so a button refilled without an option drops
            // the text it showed before.
            button1View.setText(option1 == null ? "" : option1);
        }

        TextView button2View = this.button2View;
        if (button2View != null) {
            button2View.setVisibility(content.getOption2() != null ? View.VISIBLE : View.GONE);
            String option2 = content.getOption2();
            button2View.setText(option2 == null ? "" : option2);
        }

        TextView button3View = this.button3View;
        if (button3View != null) {
            button3View.setVisibility(content.getOption3() != null ? View.VISIBLE : View.GONE);
            String option3 = content.getOption3();
            button3View.setText(option3 == null ? "" : option3);
        }
    }

    /**
     * Replaces the whole arguments bundle with the content, the tag and the layout flag, and
     * refills the views at once when they already exist.
     */
    public final void setContentAndTag(Content content, String contentTag) {
        Bundle bundle = new Bundle(2);
        bundle.putParcelable("action.content.bundle", (Parcelable) content);
        bundle.putString("action.content.tag", contentTag);
        Bundle previous = this.getArguments();
        // Keeps a flag stored earlier, so a fragment never changes layout when its content is
        // replaced; only a fragment with no stored flag takes the current static value.
        bundle.putBoolean("action.row.layout", previous != null ? previous.getBoolean("action.row.layout", rowLayout) : rowLayout);
        this.setArguments(bundle);

        // Before the view exists there is nothing to fill; onViewCreated will call bindContent
        // then.
        if (viewCreated) {
            bindContent();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ActionListener actionListener = null;

        try {
            // A host that does not implement ActionListener throws ClassCastException here, which
            // leaves listener null.
            actionListener = (ActionListener) context;
        } catch (ClassCastException ignored) {
            // the host doesn't listen for actions
        }

        this.listener = actionListener;
        try {
            // A ClassCastException from ContextChecker.check is caught, so attaching goes on
            // either way.
            ContextChecker.check(context);
        } catch (ClassCastException ignored) {
        }
        try {
            ContextChecker.check(context);
        } catch (ClassCastException ignored) {
        }
    }

    @Override
    public void onDestroyView() {
        // Cleared before the views go away, so a later setContentAndTag does not try to fill them.
        this.viewCreated = false;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.viewCreated = true;

        // Same check as getLayoutResId, so the binding class matches the inflated layout.
        if (isRowLayout()) {
            ActionButtonsRowBinding binding = ActionButtonsRowBinding.bind(view);
            this.titleView = binding.title;
            this.messageView = binding.message;
            this.button1View = binding.button1;
            this.button2View = binding.button2;
            this.button3View = binding.button3;
        } else {
            ActionButtonsColumnBinding binding = ActionButtonsColumnBinding.bind(view);
            this.titleView = binding.title;
            this.messageView = binding.message;
            this.button1View = binding.button1;
            this.button2View = binding.button2;
            this.button3View = binding.button3;
        }


        // Must run before the tag is read below, since it is what sets contentTag from the
        // arguments.
        bindContent();

        // The handlers keep this value; a later setContentAndTag updates contentTag but not the
        // tag the buttons pass on.
        final String tag = this.contentTag != null ? this.contentTag : "";

        TextView buttonView = this.button1View;
        if (buttonView != null) {
            UiExtensions.setOnClickWithHaptic(buttonView, () -> onButton1Clicked(this, tag));
        }

        buttonView = this.button2View;
        if (buttonView != null) {
            UiExtensions.setOnClickWithHaptic(buttonView, () -> onButton2Clicked(this, tag));
        }

        buttonView = this.button3View;
        if (buttonView != null) {
            UiExtensions.setOnClickWithHaptic(buttonView, () -> onButton3Clicked(this, tag));
        }
    }

    /**
     * Buttons 1 and 2 dismiss the dialog; a host of the old screens that listens for them gets the
     * tag first.
     */
    public static final Unit onButton1Clicked(ActionDialogFragment fragment, String tag) {
        // getContext is read at click time; after detaching it is null, so no host is told and the
        // dialog is still dismissed.
        if (fragment.getContext() instanceof ActionClickListener) {
            ((ActionClickListener) fragment.getContext()).onCancelClicked(tag);
        }
        fragment.dismissDialog();
        return Unit.INSTANCE;
    }

    /**
     * Tells an ActionClickListener2 host and then a SecondaryActionListener host, both when the
     * context implements both, and dismisses the dialog either way.
     */
    public static final Unit onButton2Clicked(ActionDialogFragment fragment, String tag) {
        if (fragment.getContext() instanceof ActionClickListener2) {
            ((ActionClickListener2) fragment.getContext()).onNegativeAction(tag);
        }
        if (fragment.getContext() instanceof SecondaryActionListener) {
            ((SecondaryActionListener) fragment.getContext()).onRegistrationPrompt(tag);
        }
        fragment.dismissDialog();
        return Unit.INSTANCE;
    }

    public static final Unit onButton3Clicked(ActionDialogFragment fragment, String tag) {
        // The listener captured at attach time runs first, then an ActionClickListener context; a
        // host implementing both is notified twice for one click.
        ActionListener listener = fragment.listener;
        if (listener != null) {
            listener.onAction(tag);
        }
        if (fragment.getContext() instanceof ActionClickListener) {
            ((ActionClickListener) fragment.getContext()).onActionClicked(tag);
        }

        fragment.dismissDialog();
        return Unit.INSTANCE;
    }


    /**
     * Only button 3 reports to this listener, through the field set in onAttach.
     */
    public interface ActionListener {
        void onAction(String tag);
    }

    /**
     * The host of the old screens: button 3 (the action) and button 1 (the cancel button).
     */
    public interface ActionClickListener {
        void onActionClicked(String tag);

        void onCancelClicked(String tag);
    }

    /**
     * The host of the old screens that offers a second choice on button 2.
     */
    public interface ActionClickListener2 {
        void onNegativeAction(String tag);
    }

    /**
     * Called by button 2, after any ActionClickListener2 callback.
     */
    public interface SecondaryActionListener {
        void onRegistrationPrompt(String tag);
    }

    /**
     * Holds the five texts as nullable strings, and a null option hides its button. Each field is
     * public and has a getter and a setter.
     */
    public static final class Content implements Parcelable {
        public static final Creator<Content> CREATOR;
        public static final Companion companion = new Companion();
        public String option3;
        public String option2;
        public String option1;
        public String message;
        public String title;

        public final String getOption3() {
            return this.option3;
        }

        public final void setOption3(String option3) {
            this.option3 = option3;
        }

        public final String getOption2() {
            return this.option2;
        }

        public final void setOption2(String option2) {
            this.option2 = option2;
        }

        public final String getOption1() {
            return this.option1;
        }

        public final void setOption1(String option1) {
            this.option1 = option1;
        }

        public final String getMessage() {
            return this.message;
        }

        public final void setMessage(String param) {
            this.message = param;
        }

        public final String getTitle() {
            return this.title;
        }

        public final void setTitle(String param) {
            this.title = param;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int param) {
            // Write order is title, message, option1, option2, option3; the Parcel constructor
            // must read in the same order or the fields shift.
            parcel.writeString(this.title);
            parcel.writeString(this.message);
            parcel.writeString(this.option1);
            parcel.writeString(this.option2);
            parcel.writeString(this.option3);
        }

        public Content(Parcel param) {
            this.title = param.readString();
            this.message = param.readString();
            this.option1 = param.readString();
            this.option2 = param.readString();
            this.option3 = param.readString();
        }

        public Content() {
        }


        static {
            // Gives getParcelable a way to rebuild Content from the arguments bundle.
            CREATOR = new Creator<Content>() {
                @Override
                public ActionDialogFragment.Content createFromParcel(Parcel param1) {
                    return new ActionDialogFragment.Content(param1);
                }

                @Override
                public ActionDialogFragment.Content[] newArray(int size) {
                    return new ActionDialogFragment.Content[size];
                }
            };
        }

        public static final class Companion {
            private Companion() {
            }
        }
    }

}
