/*
 * Extends the screen fragment base with showActionDialog, which builds a Param from the texts and
 * tag and shows it in the child fragment manager as either a row or a column action dialog. The
 * shown dialog is kept through setActionDialogFragment, and its getSource is compared with the
 * requested tag so a repeat request for the same tag is ignored.
 */
package com.dorrolio.android.dorrolio.feature.base;

import androidx.fragment.app.FragmentManager;

import unnamed.Logger;
import unnamed.MvpView;
import unnamed.MvpPresenter;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseActionDialogHostFragment<V extends MvpView, P extends MvpPresenter> extends BaseScreenFragment<V, P> {

    @Override
    public void showActionDialog(boolean isRowDialog, String title, String message, String cancel, String actionOrCancel, String action, String tag) {
        // cancel and actionOrCancel are not checked and may be null; ColumnActionDialogFragment
        // only makes a button visible when its label is non-null.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(tag, "tag");
        Logger.d(getClass().getSimpleName(), "showActionDialog");
        BaseActionDialogFragment.Param param = new BaseActionDialogFragment.Param(title, message, cancel, actionOrCancel, action, tag);
        try {
            BaseActionDialogFragment actionDialogFragment = getActionDialogFragment();
            // A dialog for the same tag is already shown.
            if (Intrinsics.areEqual(actionDialogFragment != null ? actionDialogFragment.getSource() : null, tag)) {
                return;
            }
            // After state is saved the fragment manager cannot commit a show transaction, so the
            // request is dropped without a dialog.
            if (getChildFragmentManager().isStateSaved()) {
                return;
            }
            try {
                BaseActionDialogFragment baseActionDialogFragment;
                // Both variants post their result under the same Action request key, so
                // one listener handles either layout.
                if (isRowDialog) {
                    ActionRowDialogFragment.Companion companion = ActionRowDialogFragment.companion;
                    FragmentManager childFragmentManager = getChildFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
                    baseActionDialogFragment = companion.show(childFragmentManager, BaseScreenFragment.DialogKey.Action.INSTANCE.getKey(), param);
                } else {
                    ColumnActionDialogFragment.Companion companion2 = ColumnActionDialogFragment.companion;
                    FragmentManager childFragmentManager2 = getChildFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(childFragmentManager2, "getChildFragmentManager(...)");
                    baseActionDialogFragment = companion2.show(childFragmentManager2, BaseScreenFragment.DialogKey.Action.INSTANCE.getKey(), param);
                }
                // Stores whatever show returned, including an existing dialog that show found
                // under the same request key.
                setActionDialogFragment(baseActionDialogFragment);
            } catch (Throwable th) {
                // Failures are printed and swallowed, leaving the stored dialog unchanged.
                th.printStackTrace();
            }
        } catch (Throwable th2) {
            th2.printStackTrace();
        }
    }
}
