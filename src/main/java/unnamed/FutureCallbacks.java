/*
 * Runs a FutureCallback for a finished future. addCallback wraps the future and callback in a
 * CallbackRunnable and passes it, with the executor, to the future's a method. Each run reports
 * either onSuccess with the value or onFailure with a throwable, never both.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public final class FutureCallbacks extends FuturesBase {

  private FutureCallbacks() {}

  public static void addCallback(
      final ListenableFuture future,
      final FutureCallback callback,
      Executor executor) {
    Preconditions.h(callback);
    Runnable callbackListener =
        new CallbackRunnable(future, callback);
    future.a(callbackListener, executor);
  }


  public static final class CallbackRunnable implements Runnable {
    public final Future future;
    public final FutureCallback callback;

    public CallbackRunnable(Future future, FutureCallback callback) {
      this.future = future;
      this.callback = callback;
    }

    @Override
    public void run() {
      // A future implementing InternalFutureFailureAccess is first asked for its failure; a null
      // answer falls through to getDone.
      if (future instanceof InternalFutureFailureAccess) {
        Throwable failure =
            InternalFutures.a((InternalFutureFailureAccess) future);
        if (failure != null) {
          callback.onFailure(failure);
          return;
        }
      }
      final Object value;
      try {
        value = getDone(future);
      } catch (ExecutionException e) {
        callback.onFailure(e.getCause());
        return;
      } catch (Throwable t) {
        callback.onFailure(t);
        return;
      }
      callback.onSuccess(value);
    }

    @Override
    public String toString() {
      return MoreObjects.a(this).c(callback).toString();
    }
  }


  public static Object getDone(Future future) throws ExecutionException {
    // future.isDone() and a message naming the future go to Preconditions.o before the result is
    // read.
    Preconditions.o(future.isDone(), "Future was expected to be done: %s", future);
    return FutureResults.get(future);
  }
}
