package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

/**
 * This project's small replacement of AndroidX's view binding runtime (not served by any registry reached here),
 * written from the app's hand-written *Binding classes: finds the view with the given id among the children of
 * a root view, without looking at the root itself.
 */
public final class ViewBindings {

    private ViewBindings() {
    }

    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup rootViewGroup = (ViewGroup) rootView;
        for (int i = 0; i < rootViewGroup.getChildCount(); i++) {
            T view = rootViewGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
