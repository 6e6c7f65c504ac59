package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class ThrowingContinuation implements FlowCollector {

    public final Throwable throwable;

    /**
     * Every emit throws the stored throwable, checked or not; no value is ever passed on.
     */
    @Override
    public Object emit(Object value, Continuation continuation) {
        throw sneakyThrow(this.throwable);
    }

    // Rethrows any Throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so checked exceptions pass through unchanged. The return type only
        // lets callers write throw.
        throw (T) thrown;
    }

    /**
     * Construct a ThrowingContinuation.
     * @param t the Throwable to throw when a value is emitted
     */
    public ThrowingContinuation(Throwable t) {
        this.throwable = t;
    }
}
