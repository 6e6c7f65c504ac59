/*
 * Declares a single supplier method that returns an untyped Object.
 */
package unnamed;

public interface InstanceSource {

  Object get();

}
