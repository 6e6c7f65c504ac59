/*
 * Declares one mapping from a bR input to a DQ result.
 */
package unnamed;

public interface Resolver {
    DQ resolve(bR input);
}
