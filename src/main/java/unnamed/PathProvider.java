/*
 * Subclasses build an android.graphics.Path from a width, a height and two further floats.
 */
package unnamed;

import android.graphics.Path;

public abstract class PathProvider {

    public abstract Path createPath(float width, float height, float wObj, float oHObj);
}
