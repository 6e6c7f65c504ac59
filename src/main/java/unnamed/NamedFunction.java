/*
 * Binary operation on two values that also carries a name.
 */
package unnamed;

public interface NamedFunction {
    String getName();

    Object apply(Object left, Object right);
}
