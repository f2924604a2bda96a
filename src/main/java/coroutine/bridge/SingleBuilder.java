package coroutine.bridge;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;

public abstract class SingleBuilder {

    /**
     * Creates a single that runs the coroutine body on subscription.
     * The context must not contain a job; cancelling the subscription cancels the coroutine.
     */
    public static final Single createSingle(CoroutineContext context, Function2 block) {
        // Any job in context is rejected; the error message says cancellation belongs to the
        // Disposable handle.
        if (context.get(Job.Key) != null) {
            String message = "Single context cannot contain job in it.Its lifecycle should be managed via Disposable handle. Had "
                    + context;
            throw new IllegalArgumentException(message.toString());
        }
        return createSingleOn(GlobalScope.INSTANCE, context, block);
    }

    // Uses an empty context when bit 0 of mask is set.
    public static Single createSingle(CoroutineContext context, Function2 block, int mask, Object marker) {
        // The empty context holds no job, so setting bit 0 always passes the job check.
        return createSingle((mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context, block);
    }

    private static final Single createSingleOn(CoroutineScope scope, CoroutineContext context, Function2 block) {
        // Each call of the lambda builds a fresh coroutine for the emitter it receives.
        return Single.create(emitter -> subscribe(scope, context, block, emitter));
    }

    private static final void subscribe(CoroutineScope scope, CoroutineContext context, Function2 block, SingleEmitter emitter) {
        CoroutineContext newContext = CoroutineContextKt.newCoroutineContext(scope, context);
        kotlinx.coroutines.AbstractCoroutine coroutine = new ObserverCoroutine(newContext, emitter);
        // The canceller is registered before start runs the body, so it exists before any result is
        // delivered.
        emitter.setCancellable(new JobCanceller(coroutine));
        coroutine.start(CoroutineStart.DEFAULT, coroutine, block);
    }
}
