@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.ensureActive
import kotlinx.coroutines.flow.internal.NopCollector
import kotlinx.coroutines.launch

// Collects the flow and discards every emitted value.
suspend fun callSuspend(action: Flow<*>) {
    action.collect(NopCollector)
}

// Forwards every value of the flow to the given collector.
suspend fun <T> callSuspendOn(collector: FlowCollector<T>, action: Flow<T>) {
    // Throws if the collector's coroutine is already cancelled, before any collection starts.
    collector.ensureActive()
    action.collect(collector)
}

/**
 * Collects in a new child job of the scope; cancelling the returned job stops collection.
 */
fun launchSuspend(action: Flow<*>, scope: CoroutineScope): Job {
    return scope.launch {
        action.collect()
    }
}
