/*
 * Callback that receives a data object, a target File and Glide Options, and returns a boolean.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import java.io.File;

public interface FileCallback {
    boolean onFile(Object data, File file, Options options);
}
