package unnamed;

import kotlin.ExceptionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public abstract class CoroutineExceptionHandlers {

   /**
    * Passes the exception to the exception handler of the context, or to the platform handler when there is none.
    * If the context's handler throws, both exceptions are merged and handled by the platform handler.
    */
   public static final void handleUncaughtException(CoroutineContext context, Throwable exception) {
      try {
         // If the context's handler itself throws, the catch below reports both exceptions
         // together.
         CoroutineExceptionHandler handler = (CoroutineExceptionHandler) context.get(CoroutineExceptionHandler.Key);
         if (handler != null) {
            handler.handleException(context, exception);
            return;
         }
      } catch (Throwable thrownException) {
         CoroutineExceptionHelper.handleCoroutineException(context, mergeExceptions(exception, thrownException));
         return;
      }
      CoroutineExceptionHelper.handleCoroutineException(context, exception);
   }

   public static final Throwable mergeExceptions(Throwable originalException, Throwable thrownException) {
      // The handler rethrew the same throwable; wrapping it would only repeat it as both cause and
      // suppressed.
      if (originalException == thrownException) {
         return originalException;
      } else {
         // The handler's exception becomes the cause and the original is attached as suppressed,
         // so neither is lost.
         RuntimeException merged = new RuntimeException("Exception while trying to handle coroutine exception", thrownException);
         ExceptionsKt.addSuppressed(merged, originalException);
         return merged;
      }
   }
}
