package androidx.viewbinding;

import android.view.View;

/**
 * This project's small replacement of AndroidX's view binding runtime (not served by any registry reached here),
 * written from the app's hand-written *Binding classes: a binding hands out the root view it was bound to.
 */
public interface ViewBinding {
    View getRoot();
}
