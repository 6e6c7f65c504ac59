package unnamed;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

/**
 * BaseDialogFragment for the old ButterKnife dialogs: their annotated views are bound once the
 * view exists, before the subclass's onViewCreated goes on.
 */
public abstract class BindingDialogFragment extends BaseDialogFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    public void close() {
        dismissDialog();
    }
}
