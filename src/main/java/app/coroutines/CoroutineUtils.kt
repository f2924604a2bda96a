@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.Result

import qz0.c0_2
import qz0.e3_2
import qz0.i2_2

import vz0.d0_2
import vz0.l0_2

// Runs the block in the calling thread under the completion's context and resumes the completion with its outcome.
public fun <R, T> startCoroutineDirect(block: suspend R.() -> T, receiver: R, completion: Continuation<T>) {
    // Resumption goes through the probed continuation so that debug probes track this coroutine.
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        val context = completion.context
        // The value returned here is handed back in finally, even when the block throws.
        val oldValue = l0_2.c(context, null)
        try {
            block.startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
        } finally {
            l0_2.a(context, oldValue)
        }
    } catch (e: Throwable) {
        // Returns right after the failure, so the completion is never resumed a second time.
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    // A suspended block resumes the completion later by itself, and resuming here too would
    // complete it twice.
    if (value !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        actualCompletion.resumeWith(Result.success(value as T))
    }
}
/** Runs the block undispatched in this coroutine; returns its value or COROUTINE_SUSPENDED. */
public fun <R, T> d0_2<T>.callInScope(
    receiver: R,
    block: suspend R.() -> T
): Any? {
    // 1. Invoke an undispatched block
    // Undispatched here -- we don't need interception here, we are going to resume in the calling context
    val result = try {
        // A throw before the first suspension is wrapped in c0_2 and handled like a returned
        // result.
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        c0_2(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    // 2. Process result after (potential) suspensions
    val state = z0(result)
    if (state === i2_2.b) // we are going to suspend
        return COROUTINE_SUSPENDED
    // COMPLETED STATE
    if (state is c0_2) throw state.a // re-throw exception
    return i2_2.h(state) // got value -- return it
}
/** Like callInScope, but a timeout raised for this coroutine itself leaves the block's result in place. */
internal fun <R, T> d0_2<T>.callInScopeSuppressing(
    receiver: R,
    block: suspend R.() -> T
): Any? {
    // 1. Invoke an undispatched block
    // Undispatched here -- we don't need interception here, we are going to resume in the calling context
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        c0_2(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    // 2. Process result after (potential) suspensions
    val state = z0(result)
    if (state === i2_2.b) // we are going to suspend
        return COROUTINE_SUSPENDED
    // COMPLETED STATE -- only a timeout of this very coroutine is suppressed
    when (state) {
        is c0_2 -> {
            val cause = state.a
            // Any other failure, or one whose a is not this coroutine, is rethrown unchanged.
            if (cause !is e3_2 || cause.a !== this) throw cause
            // Even when the timeout is suppressed, a failure the block itself produced still
            // propagates.
            if (result is c0_2) throw result.a
            return result
        }
        else -> return i2_2.h(state)
    }
}
