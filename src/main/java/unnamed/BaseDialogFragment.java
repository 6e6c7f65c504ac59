package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

/**
 * Dialog inflated from getLayoutResId, styled by getThemeResId, with its window set up by
 * configureWindow once it is shown.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    public abstract int getLayoutResId();

    /**
     * 0 keeps the dialog theme of the host.
     */
    public int getThemeResId() {
        return 0;
    }

    /**
     * Called from onStart, once the dialog window exists; nothing by default.
     */
    public void configureWindow() {
    }

    public void dismissDialog() {
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, getThemeResId());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        configureWindow();
    }
}
