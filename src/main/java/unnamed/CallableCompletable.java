/*
 * A Single that never emits a value: on subscribe it asks the callable for a Throwable and
 * delivers that to the observer as the error.
 */
package unnamed;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.ObjectHelper;
import java.util.concurrent.Callable;

public final class CallableCompletable extends Single {

    public final Callable callable;

    public CallableCompletable(Callable callable) {
        this.callable = callable;
    }

    @Override
    public void subscribeActual(SingleObserver observer) {
        Throwable error;
        try {
            // A null result makes requireNonNull throw a NullPointerException, which the catch
            // below delivers instead.
            error = (Throwable) ObjectHelper.requireNonNull(callable.call(),
                    "Callable returned null throwable. Null values are generally not allowed in 2.x operators and sources.");
        } catch (Throwable callableException) {
            error = callableException;
            // Fatal errors are rethrown here instead of delivered; all others reach the observer.
            Exceptions.throwIfFatal(callableException);
        }
        EmptyDisposable.error(error, observer);
    }
}
