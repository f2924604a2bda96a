/*
 * Tracks whether any of the app's activities is started by counting activity start and stop
 * callbacks. A start raises the count at once, while a stop lowers it one second later on an
 * RxJava timer. After every change, the foregrounded relay receives count > 0 and the backgrounded
 * relay receives count == 0.
 */
package com.privoza.delta

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import timber.log.Timber

class ForegroundManager : Application.ActivityLifecycleCallbacks {

    /**
     * Counts started activities whose stop has not yet been counted. It changes only inside
     * synchronized(this).
     */
    val activityCount = AtomicInteger()

    val activityForegroundedRelay = PublishRelay.create<Boolean>()

    val applicationBackgroundedRelay = PublishRelay.create<Boolean>()

    @Suppress("unused")
    val activityForegroundedObservable: Observable<Boolean>
        get() {
            // distinctUntilChanged drops repeated values, so subscribers see only transitions.
            // PublishRelay keeps no last value, so a new subscriber waits for the next start or
            // stop.
            return activityForegroundedRelay.distinctUntilChanged()
        }

    @Suppress("unused")
    val applicationBackgroundedObservable: Observable<Boolean>
        get() {
            return applicationBackgroundedRelay.distinctUntilChanged()
        }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityStarted(activity: Activity) {
        // The lock keeps each count change and its two emissions together, so the relays get
        // values in counter order.
        synchronized(this) {
            val count = activityCount.incrementAndGet()
            activityForegroundedRelay.accept(count > 0)
            applicationBackgroundedRelay.accept(count == 0)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityStopped(activity: Activity) {
        // Wait a moment before counting the activity as gone, so switching between activities does not look like backgrounding
        Observable.timer(1, TimeUnit.SECONDS)
            .subscribe({ _ ->
                synchronized(this) {
                    // If A stops and B starts within the second, the count goes 1, 2, 1 and never
                    // reaches 0, so no backgrounded true is sent.
                    val count = activityCount.decrementAndGet()
                    Timber.tag("BackgroundHelper").d("Count is: %s", count)
                    activityForegroundedRelay.accept(count > 0)
                    applicationBackgroundedRelay.accept(count == 0)
                }
            }) { throwable -> Timber.w(throwable, "Something strange happened when incrementing the counter") }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
}
