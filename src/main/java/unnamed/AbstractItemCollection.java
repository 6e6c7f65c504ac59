package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;
import java.util.Collection;

/**
 * Abstract base combining Collection with KMappedMarker. It declares nothing itself.
 */
public abstract class AbstractItemCollection implements Collection, KMappedMarker {
}
