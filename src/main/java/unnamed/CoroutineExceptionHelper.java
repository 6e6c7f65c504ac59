/*
 * Hands a coroutine exception to each platform exception handler in turn. A handler that throws
 * ExceptionSuccessfullyProcessed ends all processing at once. Any other throwable from a handler
 * is combined with the original through handlerException and sent to
 * propagateExceptionFinalResort, and the loop then goes on to the next handler. Once every handler
 * has run, the context is attached as a suppressed DiagnosticCoroutineContextException and the
 * exception goes to the final resort.
 */
package unnamed;

import kotlin.ExceptionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.internal.CoroutineExceptionHandlerImplKt;
import java.util.Collection;

import kotlinx.coroutines.internal.DiagnosticCoroutineContextException;
import kotlinx.coroutines.internal.ExceptionSuccessfullyProcessed;

public abstract class CoroutineExceptionHelper {

    public static final void handleCoroutineException(CoroutineContext context, Throwable exception) {
        for (CoroutineExceptionHandler handler : (Collection<CoroutineExceptionHandler>) CoroutineExceptionHandlerImplKt.getPlatformExceptionHandlers()) {
            try {
                // Lets the compiler accept the catch of the checked exception below.
                if (false) {
                    throw (ExceptionSuccessfullyProcessed) null;
                }
                handler.handleException(context, exception);
            } catch (ExceptionSuccessfullyProcessed processed) {
                return;
            } catch (Throwable thrown) {
                CoroutineExceptionHandlerImplKt.propagateExceptionFinalResort(CoroutineExceptionHandlerKt.handlerException(exception, thrown));
            }
        }

        try {
            // A failure to attach the diagnostic is swallowed, so the final propagation below
            // still runs.
            ExceptionsKt.addSuppressed(exception, new DiagnosticCoroutineContextException(context));
        } catch (Throwable ignored) {
        }

        CoroutineExceptionHandlerImplKt.propagateExceptionFinalResort(exception);
    }
}
