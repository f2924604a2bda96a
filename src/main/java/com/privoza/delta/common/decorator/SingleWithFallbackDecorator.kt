package com.privoza.delta.common.decorator

import com.privoza.delta.common.error.InvalidResponseException
import com.privoza.delta.common.helper.FallbackAlgorithmHelper

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate

import java.util.ArrayList

/**
 * Decorator for a Single that applies fallback logic when the response fails validation.
 * If the response is invalid, this decorator subscribes again at the given fallback times
 * until a valid response arrives or the retries run out.
 */
class SingleWithFallbackDecorator<T : Any>(actionToRun: Single<T>, private val responseValidator: Predicate<T>, fallbackTimes: LongArray) : Single<T>() {

    private val fallbackAlgorithmHelper: FallbackAlgorithmHelper = getFallbackAlgorithmHelper(fallbackTimes)

    /**
     * The Flowable emits the action's result on each subscription.
     */
    private val flowable: Flowable<T> = actionToRun.toFlowable()

    private val observers: ArrayList<SingleObserver<in T>> = ArrayList()

    private var cachedResult: T? = null

    private val subscriptions: CompositeDisposable = CompositeDisposable()

    /**
     * Subscription starts at construction, before any observer exists, so a result can arrive
     * before subscribeActual and is kept in cachedResult.
     */
    init {
        doSubscribe()
    }

    /**
     * A late subscriber is queued and, if a valid result already arrived, receives that result
     * directly.
     */
    override fun subscribeActual(observer: SingleObserver<in T>) {
        observer.onSubscribe(Disposables.empty())
        observers.add(observer)
        cachedResult?.let {
            if (responseValidator.test(it)) observer.onSuccess(it)
        }
    }

    private fun getFallbackAlgorithmHelper(fallbackTimes: LongArray): FallbackAlgorithmHelper {
        return object : FallbackAlgorithmHelper(fallbackTimes) {

            override fun onRetry() {
                // Each retry subscribes afresh; doSubscribe keeps every subscription in
                // subscriptions.
                doSubscribe()
            }

            override fun onFailAfterRetries() {
                onFailAfterRetries(fallbackTimes.size)
            }
        }
    }

    private fun doSubscribe(): Disposable {
        return flowable
                .doOnError {
                    fallbackAlgorithmHelper.tearDown()
                }
                .subscribe(Consumer { response ->
                    cachedResult = response
                    validateResults(response)
                }, Consumer<Throwable> {
                    for (observer in observers) {
                        observer.onError(it)
                    }
                }
        ).also { subscriptions.add(it) }
    }

    private fun validateResults(results: T) {
        if (responseValidator.test(results)) {
            // Stop pending retries before notifying, so a scheduled retry cannot resubscribe after
            // success.
            fallbackAlgorithmHelper.tearDown()
            subscriptions.dispose()

            for (observer in observers) {
                observer.onSuccess(results)
            }
        } else {
            // An invalid response hands control to the helper, which schedules the next retry or
            // calls onFailAfterRetries.
            fallbackAlgorithmHelper.onFail()
        }
    }

    private fun onFailAfterRetries(numberOfFallbackTimes: Int) {
        fallbackAlgorithmHelper.tearDown()
        subscriptions.dispose()
        for (observer in observers) {
            // The count is the number of fallback times, e.g. 2 with the defaults, giving "Invalid
            // response after 2 retries."
            observer.onError(InvalidResponseException("Invalid response after $numberOfFallbackTimes retries."))
        }
    }

    companion object {
        private const val FIRST_FALLBACK_TIME = 1000L
        private const val SECOND_FALLBACK_TIME = 2000L

        /**
         * Defaults retry after 1000 ms then 2000 ms, assuming the helper treats the values as
         * milliseconds.
         */
        fun <T : Any> with(actionToRun: Single<T>, responseValidator: Predicate<T>, fallbackTimes: LongArray = longArrayOf(FIRST_FALLBACK_TIME, SECOND_FALLBACK_TIME)): SingleWithFallbackDecorator<T> = SingleWithFallbackDecorator(actionToRun, responseValidator, fallbackTimes)
    }
}
