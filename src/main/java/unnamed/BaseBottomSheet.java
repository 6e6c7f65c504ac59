package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet of the old screens: inflated from getLayoutId, its annotated views and clicks bound
 * by ButterKnife.
 */
public abstract class BaseBottomSheet extends BottomSheetDialogFragment {

    public abstract int getLayoutId();

    /**
     * True when the host already shows a fragment under tag.
     */
    public static boolean isAlreadyShown(HostActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag) != null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    public void dismissSheet() {
        dismissAllowingStateLoss();
    }

    public void close() {
        dismissSheet();
    }
}
