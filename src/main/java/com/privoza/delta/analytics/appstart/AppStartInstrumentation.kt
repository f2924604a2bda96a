package com.privoza.delta.analytics.appstart

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.privoza.delta.common.StartupInitializer
import com.privoza.delta.common.collection.FilteredMap
import com.privoza.delta.common.collection.FilteredSet
import com.privoza.delta.common.util.isAppInBackground
import com.privoza.delta.inject.getAppComponent
import com.valroto.android.velsavio.telemetry.enums.Enum.VelsaVioVerbosity

/**
 * Handles App start time events tracking based on cold, hot and warm start up
 */
class AppStartInstrumentation private constructor(private val startDependsOn: Map<Class<out Activity>, Int>) : Application.ActivityLifecycleCallbacks {
    private var canPushEvents: Boolean = false
    /**
     * A cold start is assumed only if the app is in the foreground when this object is made; it is
     * cleared after the first tracked resume.
     */
    private var isColdStart = !isAppInBackground()
    private var telemetryProvider: TelemetryProvider? = null
    /**
     * Falls back to construction time when no process start time was recorded, which makes the
     * cold figure shorter.
     */
    private var appStartTime = StartupInitializer.getStartTime() ?: System.currentTimeMillis() // start time in MS
    private val pendingEvents = mutableListOf<Event>()

    /**
     * Holds those activities which are cleared while app is in background
     */
    private val clearedActivities = FilteredSet.filteredMutableSet<Class<out Activity>> {
        startDependsOn.containsKey(it)
    }

    /**
     * Holds those activities which are just pushed in background
     */
    private val minimisedActivities = FilteredSet.filteredMutableSet<Class<out Activity>> {
        startDependsOn.containsKey(it)
    }

    /**
     * To hold start time of the app or activity based on cold or hot start up.
     */
    private val trackStartTimeOfActivities = FilteredMap.filteredMutableMap<Class<out Activity>, Long> { k, _ ->
        startDependsOn.containsKey(k)
    }

    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
        // If there is any flag to track app startup time for this activity.
        if (!canDoAnyTracking(activity)) {
            return
        }

        // The provider is taken lazily from the first tracked activity, so events before that have
        // nowhere to go.
        telemetryProvider ?: let {
            telemetryProvider = activity.getAppComponent().telemetryProvider
        }

        minimisedActivities.remove(activity::class.java)

        // If activity was destroyed from the background intent it will go to oncreate
        // So we will track it again from here
        trackStartTimeOfActivities[activity::class.java] = (if (isColdStart) appStartTime else System.currentTimeMillis())
        super.onActivityPreCreated(activity, savedInstanceState)
    }

    override fun onActivityPreStarted(activity: Activity) {
        super.onActivityPreStarted(activity)
        if (!canDoAnyTracking(activity)) {
            return
        }

        // A minimised activity coming back is timed from its restart, not from an earlier create.
        if (minimisedActivities.contains(activity::class.java) && (canDoWarmTrack(activity) || canDoHotTrack(activity))) {
            trackStartTimeOfActivities[activity::class.java] = System.currentTimeMillis()
        }
    }

    override fun onActivityPostResumed(activity: Activity) {
        super.onActivityPostResumed(activity)
        if (!canDoAnyTracking(activity)) {
            return
        }

        // Only activities with a recorded start time can report; others return without clearing
        // any state.
        if (!trackStartTimeOfActivities.contains(activity::class.java)) {
            return
        }

        telemetryProvider?.let {
            val eventName: String?
            val elapsedTime: Long?
            when {
                isColdStart && canDoColdTrack(activity) -> {
                    elapsedTime = System.currentTimeMillis() - trackStartTimeOfActivities[activity::class.java]!!
                    eventName = "app_cold_start_up_time"
                }
                clearedActivities.contains(activity::class.java) && canDoWarmTrack(activity) -> {
                    elapsedTime = System.currentTimeMillis() - trackStartTimeOfActivities[activity::class.java]!!
                    eventName = "app_warm_start_up_time"
                }
                minimisedActivities.contains(activity::class.java) && canDoHotTrack(activity) -> {
                    elapsedTime = System.currentTimeMillis() - trackStartTimeOfActivities[activity::class.java]!!
                    eventName = "app_hot_start_up_time"
                }
                else -> {
                    elapsedTime = null
                    eventName = null
                }
            }

            trackAppStartEvent(it, eventName, elapsedTime)

            // State is reset after every tracked resume, even when no event fired, so the next
            // start is measured fresh.
            clearedActivities.remove(activity::class.java)
            minimisedActivities.remove(activity::class.java)
            trackStartTimeOfActivities.remove(activity::class.java)
            isColdStart = false
        }
    }

    private fun trackAppStartEvent(telemetry: TelemetryProvider, eventName: String?, elapsedTime: Long?) {
        if (eventName == null || elapsedTime == null) {
            return
        }

        // Until flushPendingEvents is called, events are queued rather than sent.
        if (canPushEvents) {
            telemetry.trackEvent(VelsaVioVerbosity.VERBOSE, "time", eventName, mapOf(
                "event_type" to "time",
                "category" to "app_performance",
                "load_time" to elapsedTime,
                "event_name" to eventName
            ))
        } else {
            pendingEvents.add(Event(eventName, elapsedTime))
        }
    }

    private fun canDoHotTrack(activity: Activity): Boolean {
        return isTrackFlagEnabled(activity, HOT)
    }

    private fun canDoWarmTrack(activity: Activity): Boolean {
        return isTrackFlagEnabled(activity, WARM)
    }

    private fun canDoColdTrack(activity: Activity): Boolean {
        return isTrackFlagEnabled(activity, COLD)
    }

    private fun canDoAnyTracking(activity: Activity): Boolean {
        // True if the activity has any of the three flags; an unregistered activity has flags 0
        // and is ignored.
        return isTrackFlagEnabled(activity, HOT or WARM or COLD)
    }

    private fun isTrackFlagEnabled(activity: Activity, flag: Int): Boolean {
        val flags = startDependsOn[activity::class.java] ?: 0
        return (flags and flag) != 0
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityPostStopped(activity: Activity) {
        super.onActivityPostStopped(activity)
        // Only WARM or HOT activities are marked minimised.
        if (!canDoWarmTrack(activity) && !canDoHotTrack(activity)) {
            return
        }

        // Make sure that global context application is not visible to user
        // So activity was minimised from application ui
        if (isAppInBackground()) {
            minimisedActivities.add(activity::class.java)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Once activity get destroyed it will no longer have life from system.
        minimisedActivities.remove(activity::class.java)
        // Destroyed in background means the activity was cleared; a later resume counts as warm.
        if (isAppInBackground()) {
            clearedActivities.add(activity::class.java)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    /**
     * Opens the gate for good; if no provider was set yet, the queue is kept until the next flush.
     */
    fun flushPendingEvents() {
        canPushEvents = true

        telemetryProvider?.let {
            pendingEvents.forEach { (eventName, elapsedTime) ->
                trackAppStartEvent(it, eventName, elapsedTime)
            }
            pendingEvents.clear()
        }
    }

    private data class Event(val eventName: String, val elapsedTime: Long)

    class Builder {
        private val activities = mutableMapOf<Class<out Activity>, Int>()

        /**
         * @param activity activity class which needs to be tracked for start events
         * @param flags should contain any combination from [COLD], [HOT], [WARM] flags to track
         * the start time.
         */
        fun addActivity(activity: Class<out Activity>, flags: Int): Builder {
            activities[activity] = flags
            return this
        }

        /**
         * @param activity that needs to be existed in list.
         * @param flags should contain any combination from [COLD], [HOT], [WARM] flags
         * which needs to be combined with existing one.
         */
        fun updateActivity(activity: Class<out Activity>, flags: Int): Boolean {
            val existingFlag = activities[activity]
            return if (existingFlag == null) {
                addActivity(activity, flags)
                true
            } else {
                activities[activity] = existingFlag or flags
                true
            }
        }

        fun build(): AppStartInstrumentation {
            return AppStartInstrumentation(activities)
        }
    }

    companion object {
        /**
         * Bit flags meant to be OR-ed together, e.g. COLD or HOT = 3; each needs its own bit.
         */
        const val COLD = 1
        const val HOT = 2
        const val WARM = 4
    }
}
