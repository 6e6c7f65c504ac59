/*
 * Waits on a ListenableFuture for a Continuation. A finished future is read at once through I.m.
 * An unfinished one gets a Tt0 listener tied to an Hb built from the continuation, plus a handler
 * on Hb that cancels the future. Throwables leave await unchanged through sneakyThrow, except that
 * an ExecutionException is replaced by its cause.
 */
package unnamed;

import java.util.concurrent.ExecutionException;

public abstract class CoroutineFutureKt
{
    public static final Object await(final ListenableFuture listenableFuture, final Continuation continuation) {
        try {
            try {
                if (listenableFuture.isDone()) {
                    return I.m(listenableFuture);
                }
            }
            catch (final ExecutionException ex) {
                throw unwrapExecution(ex);
            }
            final Hb g = new Hb(YF.b(continuation), 1);
            listenableFuture.a(new Tt0(listenableFuture, g), mn.INSTANCE);
            // cancels the future when the handler is invoked
            final class CancelFuture extends zH implements Lz {
                public CancelFuture() {
                    super(1);
                }

                @Override
                public Object invoke(Object o) {
                    invoke((Throwable) o);
                    return mw0.a;
                }

                public final void invoke(Throwable cause) {
                    listenableFuture.cancel(false);
                }
            }
            g.g(new CancelFuture());
            final Object x = g.x();
            // When x is the marker from ZF.c(), zj.c receives the continuation, and that same
            // marker is then returned.
            if (x == ZF.c()) {
                zj.c(continuation);
            }
            return x;
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    
    public static final Throwable unwrapExecution(ExecutionException e) {
        final Throwable cause = e.getCause();
        // A null cause goes to XF.p() before anything is returned.
        if (cause == null) XF.p();
        return cause;
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes this cast unchecked, so checked exceptions escape without a throws
        // clause. The RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
