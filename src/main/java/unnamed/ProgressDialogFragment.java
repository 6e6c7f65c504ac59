/*
 * A wrap-content progress dialog that gives BaseDialogFragment its layout and semi-transparent
 * dialog theme. It is created through newInstance or the companion's create. show adds it with a
 * fragment transaction and, if a normal commit throws IllegalStateException, retries with
 * commitAllowingStateLoss so the dialog can still appear after the manager has saved its state.
 */
package unnamed;

import android.app.Dialog;
import android.view.Window;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dorrolio.android.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ProgressDialogFragment extends BaseDialogFragment {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public final ProgressDialogFragment create() {
            return new ProgressDialogFragment();
        }
    }

    public static final ProgressDialogFragment newInstance() {
        return Companion.create();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_progress;
    }

    @Override
    public int getThemeResId() {
        return R.style.DorroLioTheme_Dialog_Semitransparent;
    }

    @Override
    public void show(FragmentManager manager, String tag)
    {
        Intrinsics.checkNotNullParameter(manager, "manager");
        FragmentTransaction transaction = manager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "beginTransaction(...)");
        transaction.add(this, tag);
        try {
            transaction.commit();
        } catch (IllegalStateException e) {
            // A fresh transaction is built for the retry rather than reusing the one whose commit
            // threw.
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
        }
    }

    @Override
    public void configureWindow() {
        Dialog dialog = getDialog();
        // The dialog and its window must already exist when this runs; checkNotNull throws if
        // either is null.
        Intrinsics.checkNotNull(dialog);
        Window window = dialog.getWindow();
        Intrinsics.checkNotNull(window);
        // Wrap content in both dimensions.
        window.setLayout(-2, -2);
    }
}
