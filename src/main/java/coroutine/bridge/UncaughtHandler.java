package coroutine.bridge;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;

import qz0.k0_2;

public abstract class UncaughtHandler {

    public static final void handleUncaught(Throwable throwable, CoroutineContext context) {
        // CancellationException returns silently and never reaches either handler.
        if (throwable instanceof CancellationException) {
            return;
        }
        // Falls back to the coroutine exception handler when the global error handler throws.
        try {
            iw0.a_2.s(throwable);
        } catch (Throwable t) {
            pw0.b_2.a(throwable, t);
            k0_2.a(context, throwable);
        }
    }
}
