/*
 * Holds one eagerly created instance behind a static field; the private constructor prevents any
 * others.
 */
package unnamed;

public final class SharedInstance {
    public static final SharedInstance instance = new SharedInstance();

    private SharedInstance() { }
}
