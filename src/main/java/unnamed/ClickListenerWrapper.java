package unnamed;

import android.view.View;

/**
 * Click listener that hands each click to the listener it wraps.
 */
public class ClickListenerWrapper implements View.OnClickListener {
    private final View.OnClickListener listener;

    public ClickListenerWrapper(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onClick(v);
    }
}
