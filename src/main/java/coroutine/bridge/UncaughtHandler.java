/*
 * Reports errors that could not be delivered. It drops cancellations and sends all other errors to
 * RxJava's global error handler.
 */
package coroutine.bridge;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandlerKt;

public abstract class UncaughtHandler {

    public static final void handleUncaught(Throwable throwable, CoroutineContext context) {
        // Job cancellations pass this check, since kotlinx's CancellationException is this class
        // on the JVM.
        if (throwable instanceof CancellationException) {
            return;
        }
        // Falls back to the coroutine exception handler when the global error handler throws.
        try {
            io.reactivex.plugins.RxJavaPlugins.onError(throwable);
        } catch (Throwable t) {
            // The handler's own failure is kept as suppressed on the original error before it is
            // passed on.
            kotlin.ExceptionsKt.addSuppressed(throwable, t);
            CoroutineExceptionHandlerKt.handleCoroutineException(context, throwable);
        }
    }
}
