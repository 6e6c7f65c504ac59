package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * The divider line between the rows of the old settings lists.
 */
public class SettingsItemDecoration extends DividerItemDecoration {

    public SettingsItemDecoration(Context context) {
        super(context, VERTICAL);
    }
}
