/*
 * Declares a match test for a target and a lookup of that target's Continuation children.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public abstract class ChildResolver {
    public abstract Continuation[] getChildren(Object target);

    public abstract boolean matches(Object target);
}
