package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

/**
 * Popup window inflated from getLayoutId, with its annotated views bound by ButterKnife. showAt
 * opens it under the given anchor view; subclasses decide in showAtLocation where it lands.
 */
public abstract class BasePopupWindow extends PopupWindow implements PopupWindow.OnDismissListener {

    public BasePopupWindow(Context context, int width, int height) {
        super(width, height);
        setContentView(LayoutInflater.from(context).inflate(getLayoutId(), null));
        ButterKnife.bind(this, getContentView());
        setOnDismissListener(this);
    }

    public abstract int getLayoutId();

    public abstract void showAtLocation(View view, Point showPoint);

    public void showAt(View anchor) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        showAtLocation(anchor, new Point(location[0], location[1] + anchor.getHeight()));
    }

    @Override
    public void onDismiss() {
    }
}
