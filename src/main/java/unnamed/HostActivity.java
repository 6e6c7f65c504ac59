package unnamed;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

/**
 * An activity that hosts the old bottom sheets and fragments: they are added through its fragment
 * manager.
 */
public interface HostActivity {

    FragmentManager getSupportFragmentManager();

    Context getBaseContext();
}
