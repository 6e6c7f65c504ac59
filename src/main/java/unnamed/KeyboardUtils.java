package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keyboard helpers of the old screens; the view-based ones are those of EditTextUtils.
 */
public final class KeyboardUtils {
    private KeyboardUtils() {
    }

    public static void hideKeyboard(View view) {
        EditTextUtils.hideKeyboard(view);
    }

    /**
     * Hides the keyboard of the activity's window, whichever view has the focus.
     */
    public static void hideKeyboard(Activity activity) {
        EditTextUtils.hideKeyboard(activity.getWindow().getDecorView());
    }

    public static void showKeyboard(View view) {
        EditTextUtils.showKeyboard(view);
    }

    /**
     * Shows the adapter's items in one horizontal row.
     */
    public static void setupRecyclerView(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter, Context context) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }
}
