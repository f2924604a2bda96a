/*
 * Tracks whether any of the app's activities is started and publishes the answer to a
 * BehaviorRelay, which replays the latest value to new subscribers. A start raises an atomic
 * counter and emits at once. A stop lowers the counter only after a one-second timer, so those
 * updates come from the timer's scheduler thread.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import io.reactivex.Observable
import com.jakewharton.rxrelay2.BehaviorRelay

class ForegroundCallbacks(
    private val delegate: Application.ActivityLifecycleCallbacks = NoOpActivityCallbacks()
) : Application.ActivityLifecycleCallbacks {

    private val isFirstStart = AtomicBoolean(true)

    private val activityCount = AtomicInteger()

    private val subject: BehaviorRelay<Boolean>

    init {
        subject = BehaviorRelay.create()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        delegate.onActivityCreated(activity, savedInstanceState)
    }

    override fun onActivityStarted(activity: Activity) {
        val newCount = activityCount.incrementAndGet()
        // The flag stays true only while the first start is the one that gives a count of 1. For
        // example, a second start that brings the count to 2 sets it false, and nothing sets it
        // back to true.
        isFirstStart.set(newCount == 1 && isFirstStart.get())

        subject.accept(newCount > 0)
    }

    override fun onActivityResumed(activity: Activity) {
        delegate.onActivityResumed(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        delegate.onActivityPaused(activity)
    }

    /**
     * Example: when switching from A to B, B's start raises the count to 2 and A's delayed
     * decrement then gives 1, so false is never emitted.
     */
    override fun onActivityStopped(activity: Activity) {
        // Decrement after a short delay so quick activity switches don't report background
        Observable.timer(1, TimeUnit.SECONDS)
            .map { activityCount.decrementAndGet() }
            .subscribe(
                { count -> subject.accept(count > 0) },
                ErrorLogger
            )
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        delegate.onActivitySaveInstanceState(activity, outState)
    }

    override fun onActivityDestroyed(activity: Activity) {
        delegate.onActivityDestroyed(activity)
    }
}
