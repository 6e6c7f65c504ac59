/*
 * Kotlin function taking one Object and returning an Object.
 */
package unnamed;

import kotlin.Function;

public interface ValueTransform extends Function {
    Object invoke(Object value);
}
