/*
 * Adds a name, a key string, matching and a hash code to KPackageRef.
 */
package unnamed;

public interface CacheKey extends KPackageRef {
    String getName();
    String getKeyString();
    boolean matches(Object obj);
    @Override
    int hashCode();
}
