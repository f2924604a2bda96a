package coroutine.bridge;

import kotlin.coroutines.CoroutineContext;

import app.rx2.w_2;

final class ObserverCoroutine extends qz0.a_2 {
    private final w_2 observer;

    public ObserverCoroutine(CoroutineContext parentContext, w_2 observer) {
        super(parentContext, false, true);
        this.observer = observer;
    }

    @Override
    protected void a1(Object value) {
        // A throw from onSuccess is reported as uncaught and never goes back into the coroutine.
        try {
            this.observer.onSuccess(value);
        } catch (Throwable t) {
            UncaughtHandler.handleUncaught(t, this.getContext());
        }

    }

    @Override
    protected void Z0(Throwable exception, boolean handled) {
        try {
            // A true result ends here; a false result or a throw sends exception to
            // handleUncaught.
            if(observer.b(exception)) {
                return;
            }
        } catch (Throwable t) {
            pw0.b_2.a(exception, t);
        }
        UncaughtHandler.handleUncaught(exception, this.getContext());
    }
}
