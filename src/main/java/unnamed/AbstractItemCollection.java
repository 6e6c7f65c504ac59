package unnamed;

import java.util.Collection;

/**
 * Abstract base combining Collection with MappedMarker. It declares nothing itself.
 */
public abstract class AbstractItemCollection implements Collection, MappedMarker {
}
