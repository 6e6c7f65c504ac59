/*
 * Rethrows the AbortFlowException unless its owner is the very same collector instance passed in;
 * only on a match does it return normally.
 */
package unnamed;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.internal.AbortFlowException;

public abstract class FlowAbortKt {
    public static final void rethrowIfNotOwner(AbortFlowException abortFlowException, FlowCollector owner) {
        if (abortFlowException.owner != owner) {
            throw abortFlowException;
        }
    }
}
