/*
 * Produces a Glide Transition for a data source and a first-resource flag.
 */
package unnamed;

import com.bumptech.glide.request.transition.Transition;

public interface ResultFactory {
    Transition create(DataSource dataSource, boolean isFirstResource);
}
