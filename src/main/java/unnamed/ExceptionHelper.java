/*
 * Static helpers for collecting errors from several threads into one AtomicReference and for
 * rethrowing them. addThrowable merges each new error in with a compare-and-set loop until
 * terminate swaps in the shared TERMINATED marker; after that, further additions are refused. The
 * last two helpers convert a Throwable to a checked or an unchecked exception type.
 */
package unnamed;

import io.reactivex.exceptions.CompositeException;

import java.util.concurrent.atomic.AtomicReference;

public final class ExceptionHelper {
    public static final Throwable TERMINATED = new TerminatedException();

    public static final class TerminatedException extends Throwable {
        @Override
        public Throwable fillInStackTrace() {
            return this;
        }

        public TerminatedException() {
            super("No further exceptions");
        }
    }

    private ExceptionHelper() {
        throw new IllegalStateException("No instances!");
    }

    public static boolean addThrowable(AtomicReference<Throwable> atomicReference, Throwable th) {
        Throwable th2;
        Throwable th3;
        do {
            th2 = atomicReference.get();
            if (th2 == TERMINATED) {
                return false;
            }
            if (th2 == null) {
                th3 = th;
            } else {
                // A second error wraps the old one and the new one together. If another thread
                // changed the reference in the meantime, compareAndSet fails and the loop rebuilds
                // the composite from the fresh value.
                th3 = new CompositeException(th2, th);
            }
        } while (!atomicReference.compareAndSet(th2, th3));
        return true;
    }

    public static Throwable terminate(AtomicReference<Throwable> atomicReference) {
        Throwable th = atomicReference.get();
        Throwable th2 = TERMINATED;
        // Returns the collected error, or null if none was added, and leaves TERMINATED in place.
        // A second call returns TERMINATED itself.
        return th != th2 ? atomicReference.getAndSet(th2) : th;
    }

    public static Exception toException(Throwable th) throws Throwable {
        if (th instanceof Exception) {
            return (Exception) th;
        }
        // A Throwable that is not an Exception, such as an Error, is rethrown instead of returned.
        throw th;
    }

    public static RuntimeException toRuntimeException(Throwable th) {
        // Errors propagate unchanged, RuntimeExceptions are returned as they are, and checked
        // throwables are wrapped in a new RuntimeException.
        if (th instanceof Error) {
            throw ((Error) th);
        } else if (th instanceof RuntimeException) {
            return (RuntimeException) th;
        } else {
            return new RuntimeException(th);
        }
    }
}
