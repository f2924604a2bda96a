/*
 * Measures how long tracked activities take from launch to their post-resume point and reports it
 * as a cold, warm or hot start-up telemetry event. Each activity class gets a bit mask through the
 * Builder. The lifecycle callbacks record a start time in startTimes, mark stopped and destroyed
 * classes, and onActivityPostResumed turns the elapsed time into one event and clears that class's
 * state. Events are buffered in pendingEvents until flushPendingEvents marks the app ready.
 */
package app.startup5

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.privoza.delta.common.StartupInitializer
import com.privoza.delta.inject.getApplicationComponent
import app.collections.filter.FilteredMap
import app.collections.filter.FilteredSet
import loglevel.LogLevel
import onboarding.onboardingManager
import telemetry.TelemetryProvider
import util.RuntimeFlags

/**
 * Instances come only from Builder, since the constructor is private.
 */
class StartupTimer private constructor(private val activityFlags : Map<Class<*>, Int>) : Application.ActivityLifecycleCallbacks {

    companion object

    class Builder {

        private val activityFlags = mutableMapOf<Class<*>, Int>()

        /**
         * Returns the builder for chaining; a second call for the same class replaces its mask.
         */
        fun setFlag(activity : Class<*>, flag : Int): Builder = apply {
            activityFlags[activity] = flag
        }

        fun build() = StartupTimer(activityFlags)
    }

    private data class Event(val eventName : String, val elapsedTime : Long)

    private var appReady = false
    private var telemetry : TelemetryProvider? = null
    /**
     * Starts true only when RuntimeFlags is off, and onActivityPostResumed sets it false after the
     * first tracked resume that has a recorded start time, so at most one cold event is measured.
     */
    private var coldStart = !RuntimeFlags.isEnabled()
    private val pendingEvents = mutableListOf<Event>()
    /**
     * Falls back to construction time when StartupInitializer gives no start time.
     */
    private var appStartTime = StartupInitializer.getStartTime() ?: System.currentTimeMillis()
    /**
     * Each of these collections is built with a predicate that tests whether the class has an
     * entry in activityFlags.
     */
    private val destroyedActivities : FilteredSet<Class<*>> = FilteredSet.Companion.create { activityFlags.containsKey(it) }
    private val stoppedActivities : FilteredSet<Class<*>> = FilteredSet.Companion.create { activityFlags.containsKey(it) }
    private val startTimes : FilteredMap<Class<*>, Long> = FilteredMap.Companion.create { key, _ -> activityFlags.containsKey(key) }

    /**
     * A class with no entry counts as mask 0, so every check is false for it.
     */
    private fun Activity.hasFlag(flag : Int) = (activityFlags[this::class.java] ?: 0) and flag != 0

    // Flag bits: 1 = cold start, 2 = hot start, 4 = warm start
    private fun Activity.isColdStart() = hasFlag(1)

    private fun Activity.isHotStart() = hasFlag(2)

    private fun Activity.isWarmStart() = hasFlag(4)

    /**
     * 7 combines all three bits, so a class with any start kind set is tracked.
     */
    private fun Activity.isTrackedActivity() = hasFlag(7)

    /**
     * Does nothing when either value is null, which is how the else branch of
     * onActivityPostResumed ends up reporting nothing.
     */
    private fun reportStartupTime(telemetry : TelemetryProvider, eventName : String?, elapsedTime : Long?) {
        if (eventName != null && elapsedTime != null) {
            if (appReady) {
                telemetry.log(LogLevel.VERBOSE, "time", eventName, mapOf("event_type" to "time", "category" to "app_performance", "load_time" to elapsedTime, "event_name" to eventName))
            } else {
                pendingEvents += Event(eventName, elapsedTime)
            }
        }
    }

    /**
     * appReady is set before the telemetry check, so if telemetry is still null the buffered
     * events stay in pendingEvents while later reports go straight to telemetry.
     */
    fun flushPendingEvents() {
        appReady = true
        val telemetry = telemetry ?: return
        for (event in pendingEvents) {
            reportStartupTime(telemetry, event.eventName, event.elapsedTime)
        }
        pendingEvents.clear()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // onActivityPreCreated runs first, so this discards every recorded time, including the one
        // just set; onActivityPostResumed then returns early and coldStart stays true.
        if (activity.javaClass.simpleName == "WelcomeScreenActivity" && !activity.applicationContext.onboardingManager.isWelcomeScreenShown) {
            startTimes.clear()
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        stoppedActivities.remove(activity::class.java)
        // Destroyed classes are recorded only when RuntimeFlags is on, so warm events depend on
        // it.
        if (RuntimeFlags.isEnabled()) {
            destroyedActivities.add(activity::class.java)
        }
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityPostResumed(activity: Activity) {
        super.onActivityPostResumed(activity)
        if (!activity.isTrackedActivity() || !startTimes.containsKey(activity::class.java)) {
            return
        }
        val telemetry = telemetry ?: return
        // Branches are tried in the order cold, warm, hot; for example, a class with mask 5 that
        // is destroyed after the cold event is reported as warm, and a start time of 1000 with a
        // resume at 1850 reports 850.
        val (startUpTime, eventName) = when {
            coldStart && activity.isColdStart() -> System.currentTimeMillis() - startTimes[activity::class.java]!! to "app_cold_start_up_time"
            destroyedActivities.contains(activity::class.java) && activity.isWarmStart() -> System.currentTimeMillis() - startTimes[activity::class.java]!! to "app_warm_start_up_time"
            stoppedActivities.contains(activity::class.java) && activity.isHotStart() -> System.currentTimeMillis() - startTimes[activity::class.java]!! to "app_hot_start_up_time"
            else -> null to null
        }
        reportStartupTime(telemetry, eventName, startUpTime)
        // This cleanup runs whichever branch matched, so each recorded start time yields at most
        // one event.
        destroyedActivities.remove(activity::class.java)
        stoppedActivities.remove(activity::class.java)
        startTimes.remove(activity::class.java)
        coldStart = false
    }

    override fun onActivityPostStopped(activity: Activity) {
        super.onActivityPostStopped(activity)
        // Only classes with the hot bit are marked stopped, since only the hot branch reads this
        // set.
        if (!activity.isHotStart()) {
            return
        }
        // Like destroyed classes, stopped ones are recorded only when RuntimeFlags is on.
        if (RuntimeFlags.isEnabled()) {
            stoppedActivities.add(activity::class.java)
        }
    }

    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (!activity.isTrackedActivity()) {
            return
        }
        // Telemetry comes from the first tracked activity's application component and is reused
        // afterwards.
        if (telemetry == null) {
            telemetry = activity.getApplicationComponent().telemetry()
        }
        // A new creation is not a hot start, so any stopped mark left by an earlier instance is
        // dropped.
        stoppedActivities.remove(activity::class.java)
        // A cold start is measured from the application start time
        startTimes[activity::class.java] = if (coldStart) appStartTime else System.currentTimeMillis()
        super.onActivityPreCreated(activity, savedInstanceState)
    }

    override fun onActivityPreStarted(activity: Activity) {
        super.onActivityPreStarted(activity)
        if (!activity.isTrackedActivity()) {
            return
        }
        // Restarts the clock for a hot start, so the time covers restart to resume rather than the
        // original creation.
        if (stoppedActivities.contains(activity::class.java) && activity.isHotStart()) {
            startTimes[activity::class.java] = System.currentTimeMillis()
        }
    }


    /**
     * These remaining callbacks are empty; timing relies on the pre and post variants plus
     * onActivityCreated and onActivityDestroyed.
     */
    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }
}
