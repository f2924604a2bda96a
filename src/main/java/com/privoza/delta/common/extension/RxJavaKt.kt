package com.privoza.delta.common.extension

import com.privoza.delta.common.scheduler.SchedulerProvider
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.rx2.await
import timber.log.Timber

private const val LOG_FORMAT = "Completed %s value = %s"
private const val DEFAULT_TAG = "RxStepLogger"

/**
 * Logs each success with its step label; the value is passed through unchanged, and an error or an
 * empty completion logs nothing.
 */
fun <T : Any> Single<T>.logStep(step: String, tag: String = DEFAULT_TAG): Single<T> {
    return doOnSuccess { Timber.tag(tag).d(LOG_FORMAT, step, it) }
}

fun <T : Any> Observable<T>.logStep(step: String, tag: String = DEFAULT_TAG): Observable<T> {
    return doOnNext { Timber.tag(tag).d(LOG_FORMAT, step, it) }
}

fun <T : Any> Maybe<T>.logStep(step: String, tag: String = DEFAULT_TAG): Maybe<T> {
    return doOnSuccess { Timber.tag(tag).d(LOG_FORMAT, step, it) }
}

fun <T : Any> Flowable<T>.logStep(step: String, tag: String = DEFAULT_TAG): Flowable<T> {
    return doOnNext { Timber.tag(tag).d(LOG_FORMAT, step, it) }
}

/**
 * Work runs on the io scheduler and both callbacks run on the ui scheduler, so onNext and onError
 * may touch views.
 */
inline fun <T : Any> Observable<T>.safeSubscribe(
    schedulerProvider: SchedulerProvider,
    crossinline onError: (Throwable) -> Unit = {},
    crossinline onNext: (T) -> Unit
): Disposable {
    return this
        .subscribeOn(schedulerProvider.io())
        .observeOn(schedulerProvider.ui())
        .subscribe({ onNext(it) }, {
            // The trace is printed before onError runs; the default onError does nothing, so an
            // error still reaches the log.
            it.printStackTrace()
            onError(it)
        })
}

/**
 * Converts a Single to a Deferred value within an async scope.
 *
 * @param T The type of the value contained in the Single
 * @param scope The CoroutineScope to use for the async operation
 * @return A Deferred that will contain the value from the Single
 */
fun <T : Any> Single<T>.toDeferred(scope: CoroutineScope): Deferred<T> {
    // The Single is subscribed only when the coroutine starts inside scope; cancelling the
    // Deferred cancels the await and disposes the subscription.
    return scope.async { await() }
}
