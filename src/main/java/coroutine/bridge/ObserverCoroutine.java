/*
 * Coroutine that reports its outcome to an RxJava SingleEmitter: a normal result goes to
 * onSuccess, and a failure or cancellation goes to tryOnError. Whatever the emitter cannot take,
 * or throws on, is passed to UncaughtHandler with this coroutine's context.
 */
package coroutine.bridge;

import kotlin.coroutines.CoroutineContext;

import io.reactivex.SingleEmitter;

final class ObserverCoroutine extends kotlinx.coroutines.AbstractCoroutine {
    private final SingleEmitter observer;

    public ObserverCoroutine(CoroutineContext parentContext, SingleEmitter observer) {
        super(parentContext, false, true);
        this.observer = observer;
    }

    @Override
    protected void onCompleted(Object value) {
        try {
            this.observer.onSuccess(value);
        } catch (Throwable t) {
            UncaughtHandler.handleUncaught(t, this.getContext());
        }

    }

    @Override
    protected void onCancelled(Throwable exception, boolean handled) {
        try {
            // tryOnError returns false once the Single is disposed or already terminated, and the
            // error then falls through to the uncaught path below.
            if(observer.tryOnError(exception)) {
                return;
            }
        } catch (Throwable t) {
            // The emitter's own failure is attached to the original exception, so both reach the
            // handler.
            kotlin.ExceptionsKt.addSuppressed(exception, t);
        }
        UncaughtHandler.handleUncaught(exception, this.getContext());
    }
}
