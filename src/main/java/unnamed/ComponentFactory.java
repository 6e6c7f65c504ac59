/*
 * Pairs a raw list of dependencies with creating an object from a Context.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public interface ComponentFactory {
    List dependencies();
    Object create(Context context);
}
