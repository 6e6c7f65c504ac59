package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keyboard helpers of the old screens and dialogs; the view-based ones are those of EditTextUtils.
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
     * Opens the keyboard for the activity before the view that will take the text has the focus,
     * as when a dialog with an edit text is about to show.
     */
    public static void showKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsController controller = activity.getWindow().getInsetsController();
            if (controller != null) {
                controller.show(WindowInsets.Type.ime());
            }
            return;
        }
        if (imm != null) {
            View focus = activity.getCurrentFocus();
            if (focus != null && imm.isActive(focus)) {
                imm.showSoftInput(focus, InputMethodManager.SHOW_FORCED);
            } else {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        }
    }

    /**
     * Shows the adapter's items in one horizontal row.
     */
    public static void setupRecyclerView(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter, Context context) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }
}
