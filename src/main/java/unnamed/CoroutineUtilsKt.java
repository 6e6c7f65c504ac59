/*
 * Static entry points with no state of their own: each passes its arguments unchanged to a
 * CoroutineInternals or FutureAwaiter method. toFlow and toFlowWithDefault call different
 * delegates, and so do cancelChildren and cancelChildrenDefault.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;

public abstract class CoroutineUtilsKt {
    public static final Flow2 toFlow(Job2 job) {
        return CoroutineInternals.a(job);
    }

    /**
     * The extra int and Object are passed through as given; nothing here reads them.
     */
    public static Flow2 toFlowWithDefault(Job2 job2, int i, Object object) {
        return CoroutineInternals.b(job2, i, object);
    }

    public static final void cancelChildren(CoroutineScope coroutineScope, CancellationException cancellationException) {
        CoroutineInternals.c(coroutineScope, cancellationException);
    }

    public static void cancelChildrenDefault(CoroutineScope coroutineScope, CancellationException cancellationException, int i, Object object) {
        CoroutineInternals.d(coroutineScope, cancellationException, i, object);
    }

    public static final void awaitFuture(Continuation continuation, Future future) {
        FutureAwaiter.a(continuation, future);
    }

    public static final void ensureActive(CoroutineScope coroutineScope) {
        CoroutineInternals.e(coroutineScope);
    }

    public static final void launchIn(Job2 job2) {
        CoroutineInternals.f(job2);
    }
}
