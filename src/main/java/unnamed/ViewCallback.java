/*
 * Callback interface that receives a View through its single method.
 */
package unnamed;

import android.view.View;

public interface ViewCallback {
    void onView(View view);
}
