package coroutine.bridge;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import app.rx2.v_2;
import app.rx2.w_2;

import qz0.h0_2;
import qz0.m0_2;
import qz0.o0_2;
import qz0.r1_2;
import qz0.z1_2;

public abstract class SingleBuilder {

    /**
     * Creates a single that runs the coroutine body on subscription.
     * The context must not contain a job; cancelling the subscription cancels the coroutine.
     */
    public static final v_2 createSingle(CoroutineContext context, Function2 block) {
        // Any job in context is rejected; the error message says cancellation belongs to the
        // Disposable handle.
        if (context.get(z1_2.v0) != null) {
            String message = "Single context cannot contain job in it.Its lifecycle should be managed via Disposable handle. Had "
                    + context;
            throw new IllegalArgumentException(message.toString());
        }
        return createSingleOn(r1_2.a, context, block);
    }

    // Uses an empty context when bit 0 of mask is set.
    public static v_2 createSingle(CoroutineContext context, Function2 block, int mask, Object marker) {
        // The empty context holds no job, so setting bit 0 always passes the job check.
        return createSingle((mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context, block);
    }

    private static final v_2 createSingleOn(m0_2 scope, CoroutineContext context, Function2 block) {
        // Each call of the lambda builds a fresh coroutine for the emitter it receives.
        return v_2.g(emitter -> subscribe(scope, context, block, emitter));
    }

    private static final void subscribe(m0_2 scope, CoroutineContext context, Function2 block, w_2 emitter) {
        CoroutineContext newContext = h0_2.e(scope, context);
        qz0.a_2 coroutine = new ObserverCoroutine(newContext, emitter);
        // The canceller is registered before b1 starts the body, so it exists before any result is
        // delivered.
        emitter.a(new JobCanceller(coroutine));
        coroutine.b1(o0_2.DEFAULT, coroutine, block);
    }
}
