/*
 * Logs a Single's success value through Timber under a step name and tag, passing the value on
 * unchanged.
 */
package app.util3

import timber.log.Timber
import io.reactivex.Single

fun <T> Single<T>.logStepCompleted(step: String, tag: String = "RxStepLogger"): Single<T> {
    val logStep: (T) -> Unit = { value ->
        Timber.tag(tag).v("Completed %s value = %s", step, value)
    }
    return doOnSuccess(logStep)
}
