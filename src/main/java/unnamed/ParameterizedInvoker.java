/*
 * Single-method contract that takes a parameter map, two Function2 handlers and a Continuation,
 * and returns an untyped result.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import java.util.Map;

public interface ParameterizedInvoker {

    Object invoke(Map parameterMap,
                  Function2 networkHandler,
                  Function2 databaseHandler,
                  Continuation callback);
}
