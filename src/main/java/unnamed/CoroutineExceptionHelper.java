package unnamed;

import java.util.Collection;

import kotlinx.coroutines.internal.DiagnosticCoroutineContextException;
import kotlinx.coroutines.internal.ExceptionSuccessfullyProcessed;

public abstract class CoroutineExceptionHelper {

    public static final void handleCoroutineException(Kg context, Throwable exception) {
        // A handler throwing ExceptionSuccessfullyProcessed ends processing at once. Any other
        // throwable from a handler goes to Pg.b together with the original, and the loop
        // continues.
        for (Og handler : (Collection<Og>) Pg.a()) {
            try {
                // Lets the compiler accept the catch of the checked exception below.
                if (false) {
                    throw (ExceptionSuccessfullyProcessed) null;
                }
                handler.C(context, exception);
            } catch (ExceptionSuccessfullyProcessed processed) {
                return;
            } catch (Throwable thrown) {
                Pg.b(Rg.b(exception, thrown));
            }
        }

        try {
            // A throw here is swallowed so the final Pg.b call still runs.
            Qr.a(exception, new DiagnosticCoroutineContextException(context));
        } catch (Throwable ignored) {
        }

        Pg.b(exception);
    }
}
