/*
 * Fans each activity lifecycle event out to a changing set of callbacks and records the current
 * state of every activity. Each override first forwards the event to all registered callbacks,
 * then updates three counters and a map from weak activity references to lifecycle states. A
 * callback added after some activity has been created gets a synthesized create, start and resume
 * sequence for the most advanced activity, so it learns the current state without having seen
 * earlier events. shouldAttach lets the caller register this object only once.
 */
package com.privoza.delta

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import timber.log.Timber

private const val TAG = "LifecycleIntercept"

class LifecycleCallbacksInterceptor : Application.ActivityLifecycleCallbacks {
    /**
     * Iteration works on a snapshot, so a callback may add or remove callbacks during dispatch;
     * adding the same callback twice keeps one entry.
     */
    private val callbacks = CopyOnWriteArraySet<Application.ActivityLifecycleCallbacks>()
    private val resumedActivityCount = AtomicInteger()
    private val createdActivityCount = AtomicInteger()
    private val startedActivityCount = AtomicInteger()
    /**
     * Weak keys keep the map from holding activities alive; an entry is removed when its activity
     * is destroyed.
     */
    private val activityEventMap = ConcurrentHashMap<WeakReference<Activity>, Lifecycle.State>()
    private val isAttached = AtomicBoolean()

    fun shouldAttach(): Boolean {
        // The first call returns true and every later call returns false.
        return !isAttached.getAndSet(true)
    }

    fun remove(item: Application.ActivityLifecycleCallbacks) {
        callbacks.remove(item)
    }

    fun add(item: Application.ActivityLifecycleCallbacks) {
        // Registration comes before the replay, so events arriving during the replay also reach
        // the new callback.
        callbacks.add(item)
        if (createdActivityCount.get() >= 1) {
            // At least one activity has already been created.
            // Since an ON_CREATE event may have already completely passed,
            //   we need to attempt replaying the currently-active activity,
            //   so the caller can get the correct lifecycle state.
            replayEventsToCallback(item)
        } else {
            // No activity has been created yet
            //   Future activity events will be routed as normal
            Timber.tag(TAG)
                .d(
                    "Adding ActivityLifecycleCallbacks (%s), and not replaying events. Activity counts = %s",
                    item.javaClass.name, getActivityCountsString()
                )
        }
    }

    /**
     * Lets callers write interceptor += callback.
     */
    operator fun plusAssign(item: Application.ActivityLifecycleCallbacks) {
        this.add(item)
    }

    /**
     * Lets callers write interceptor -= callback; removing an unknown callback does nothing.
     */
    operator fun minusAssign(item: Application.ActivityLifecycleCallbacks) {
        this.remove(item)
    }

    private fun getActivityCountsString(): String {
        return "Created = ${createdActivityCount.get()}, Started = ${startedActivityCount.get()}, Resumed = ${resumedActivityCount.get()}"
    }

    private fun replayEventsToCallback(item: Application.ActivityLifecycleCallbacks) {
        // Only one activity is replayed, and nothing happens if the map is empty or its reference
        // has been cleared.
        findMostVisibleCurrentActivity()?.let { (weakActivity, lastEvent) ->
            weakActivity.get()?.let { activity ->
                Timber.tag(TAG).d(
                    "Adding late ActivityLifecycleCallbacks (%s). Activity counts: %s  " +
                        "Replaying events: %s.%s",
                    item.javaClass.name,
                    getActivityCountsString(),
                    activity,
                    lastEvent
                )
                dispatchEventToCallback(lastEvent, item, activity)
            }
        }
    }

    private fun dispatchEventToCallback(
        event: Lifecycle.State,
        item: Application.ActivityLifecycleCallbacks,
        activity: Activity,
    ) {
        // Replays the events leading up to the state, in order; for example RESUMED sends created,
        // started, then resumed, with an empty Bundle as saved state. Other states send nothing,
        // and the map never stores them.
        when (event) {
            Lifecycle.State.CREATED -> item.onActivityCreated(activity, Bundle.EMPTY)
            Lifecycle.State.STARTED -> {
                item.onActivityCreated(activity, Bundle.EMPTY)
                item.onActivityStarted(activity)
            }
            Lifecycle.State.RESUMED -> {
                item.onActivityCreated(activity, Bundle.EMPTY)
                item.onActivityStarted(activity)
                item.onActivityResumed(activity)
            }
            else -> {}
        }
    }

    /**
     * Picks the entry with the highest Lifecycle.State ordinal; for example {A: CREATED, B:
     * RESUMED} gives B.
     */
    private fun findMostVisibleCurrentActivity(): MutableMap.MutableEntry<WeakReference<Activity>, Lifecycle.State>? {
        var maxState: MutableMap.MutableEntry<WeakReference<Activity>, Lifecycle.State>? = null

        val iterator = activityEventMap.iterator()
        // An empty map leaves the result null.
        if (iterator.hasNext()) {
            maxState = iterator.next()

            if (iterator.hasNext()) {
                var maxOrdinal = maxState.value.ordinal

                do {
                    val next = iterator.next()
                    val ord = next.value.ordinal
                    // Strict comparison keeps the first of equal states, and the map's iteration
                    // order is unspecified.
                    if (maxOrdinal < ord) {
                        maxState = next
                        maxOrdinal = ord
                    }
                } while (iterator.hasNext())
            }
        }

        maxState?.run {
            Timber.tag(TAG).d(
                "Found currently most visible activity %s : %s",
                key.get()?.javaClass?.name,
                value
            )
        }

        return maxState
    }

    private fun updateActivityState(activity: Activity, event: Lifecycle.Event) {
        Timber.tag(TAG)
            .d("updateActivityState() called with: activity = [%s], event = [%s]", activity.localClassName, event)

        updateActivityCounts(event)

        // WeakReference compares by identity, so the existing key is found by scanning for the
        // same activity; otherwise a new reference becomes the key.
        val key =
            activityEventMap.entries.firstOrNull { it.key.get() == activity }?.key ?: WeakReference(activity)

        when (event) {
            Lifecycle.Event.ON_CREATE -> activityEventMap[key] = Lifecycle.State.CREATED
            Lifecycle.Event.ON_START -> activityEventMap[key] = Lifecycle.State.STARTED
            Lifecycle.Event.ON_RESUME -> activityEventMap[key] = Lifecycle.State.RESUMED
            // Pause and stop move the activity back one state, matching the lifecycle's state
            // order.
            Lifecycle.Event.ON_PAUSE -> activityEventMap[key] = Lifecycle.State.STARTED
            Lifecycle.Event.ON_STOP -> activityEventMap[key] = Lifecycle.State.CREATED
            // For an activity never recorded, the new key matches nothing and the removal has no
            // effect.
            Lifecycle.Event.ON_DESTROY -> activityEventMap.remove(key)
            else -> {
            }
        }
    }

    /**
     * Each counter holds how many activities are at least at that level; one resumed activity
     * gives created 1, started 1, resumed 1, and pausing it sets resumed to 0.
     */
    private fun updateActivityCounts(event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> createdActivityCount.incrementAndGet()
            Lifecycle.Event.ON_START -> startedActivityCount.incrementAndGet()
            Lifecycle.Event.ON_RESUME -> resumedActivityCount.incrementAndGet()
            Lifecycle.Event.ON_PAUSE -> resumedActivityCount.decrementAndGet()
            Lifecycle.Event.ON_STOP -> startedActivityCount.decrementAndGet()
            Lifecycle.Event.ON_DESTROY -> createdActivityCount.decrementAndGet()
            else -> {
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        callbacks.forEach {
            it.onActivityPaused(activity)
        }
        updateActivityState(activity, Lifecycle.Event.ON_PAUSE)
    }

    override fun onActivityResumed(activity: Activity) {
        callbacks.forEach {
            it.onActivityResumed(activity)
        }
        updateActivityState(activity, Lifecycle.Event.ON_RESUME)
    }

    override fun onActivityStarted(activity: Activity) {
        callbacks.forEach {
            it.onActivityStarted(activity)
        }
        updateActivityState(activity, Lifecycle.Event.ON_START)
    }

    override fun onActivityDestroyed(activity: Activity) {
        callbacks.forEach {
            it.onActivityDestroyed(activity)
        }
        updateActivityState(activity, Lifecycle.Event.ON_DESTROY)
    }

    /**
     * Saving state is only forwarded; it changes no counter or map entry.
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        callbacks.forEach {
            it.onActivitySaveInstanceState(activity, outState)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        callbacks.forEach {
            it.onActivityStopped(activity)
        }
        updateActivityState(activity, Lifecycle.Event.ON_STOP)
    }

    /**
     * Callbacks receive the real saved state here, unlike the empty Bundle sent during a replay.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        callbacks.forEach {
            it.onActivityCreated(activity, savedInstanceState)
        }
        updateActivityState(activity, Lifecycle.Event.ON_CREATE)
    }
}
