/*
 * Plain FragmentManager subclass that only calls the superclass constructor and adds nothing.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

public class AppFragmentManager extends FragmentManager{
    public AppFragmentManager() {
        super();
    }
}
