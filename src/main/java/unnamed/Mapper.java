/*
 * Declares a single conversion from a MapSource to an arbitrary object.
 */
package unnamed;

public interface Mapper {
    Object map(MapSource source);
}
