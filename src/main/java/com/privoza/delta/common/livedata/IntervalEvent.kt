/*
 * A LiveData that acts as a repeating tick: while it has active observers, it sets its value to
 * null once per interval on the UI scheduler. Ticking starts when observers become active and
 * stops when they go away.
 */
package com.privoza.delta.common.livedata

import androidx.lifecycle.LiveData
import com.privoza.delta.common.scheduler.AppSchedulerProvider
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class IntervalEvent(private val interval: Long, private val timeUnit: TimeUnit) : LiveData<Unit>() {

    private val compositeDisposable = CompositeDisposable()

    override fun onActive() {
        start()
    }

    override fun onInactive() {
        stop()
    }

    fun start() {
        // Clearing first means a repeated start() replaces the running interval instead of adding
        // a second one.
        stop()
        compositeDisposable.add(
            Observable.interval(interval, timeUnit)
                .observeOn(AppSchedulerProvider.ui())
                .subscribeOn(AppSchedulerProvider.io())
                .subscribe { _ ->
                    value = null
                }
        )
    }

    fun stop() {
        compositeDisposable.clear()
    }
}
