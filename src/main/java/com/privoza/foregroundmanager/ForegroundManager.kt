/*
 * Tracks whether any of the app's activities is started by counting starts and stops, with each
 * stop counted one second late, and publishes the resulting foreground flag through a relay that
 * keeps the latest value. It also records whether the app is still in its first stretch of started
 * activities (a cold start). Create, resume, pause, save-state and destroy events go on to the
 * injected callbacks.
 */
package com.privoza.foregroundmanager

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import timber.log.Timber

/**
 * useful for applications switching to run in background or being returned to foreground
 */
@Deprecated("Please, see ProcessLifecycleManager. Cold start functionality will be moved there eventually.")
class ForegroundManager(private val activityCallbacks: Application.ActivityLifecycleCallbacks = SimpleActivityLifecyleCallbacks()) : Application.ActivityLifecycleCallbacks {

    /**
     * Starts true and, being only ANDed with itself, can never become true again once cleared.
     */
    private val coldStartFlag = AtomicBoolean(true)

    private val activityCount = AtomicInteger()

    private val currentStateRelay: BehaviorRelay<Boolean> = BehaviorRelay.create()

    /**
     * A new subscriber first gets the latest flag, if any, then only changes.
     */
    val currentForegroundStateObservable: Observable<Boolean>
        get() = currentStateRelay.distinctUntilChanged()

    fun getIsColdStart(): Boolean = coldStartFlag.get()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activityCallbacks.onActivityCreated(activity, savedInstanceState)
    }

    override fun onActivityStarted(activity: Activity) {
        synchronized(this) {
            val currentCount = activityCount.incrementAndGet()
            // Stays true only while each start brings the count to exactly 1; a new activity
            // starting before the previous one's delayed decrement makes it 2 and clears the flag
            // for good.
            coldStartFlag.set(currentCount == 1 && coldStartFlag.get())
            currentStateRelay.accept(currentCount > 0)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        activityCallbacks.onActivityResumed(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        activityCallbacks.onActivityPaused(activity)
    }

    /**
     * A start within the one-second delay keeps the count above zero, so no false background value
     * is emitted; the decrement runs on the timer's thread, hence the shared lock.
     */
    override fun onActivityStopped(activity: Activity) {
        // Countdown is delayed to avoid flipping flag's value during activity recreation or transition
        Observable.timer(1, TimeUnit.SECONDS)
                .subscribe(
                        { synchronized(this) { currentStateRelay.accept(activityCount.decrementAndGet() > 0) } },
                        { Timber.w(it, "Something strange happened when incrementing the counter") }
                )
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        activityCallbacks.onActivitySaveInstanceState(activity, outState)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activityCallbacks.onActivityDestroyed(activity)
    }
}
