/*
 * Holds the latest activity reported by ActivityLifecycleTracker and notifies registered listeners
 * on each change. Access to the listener set is synchronized on the set itself. The
 * current-activity field is read and written outside that lock.
 */
package app.visibility

import analytics.api.ActivityInfo

internal object ActivityTracker {
    private var currentActivity: ActivityInfo? = null
    /**
     * Because this is a set, adding the same listener twice registers it only once.
     */
    private val activityListeners: MutableSet<ActivityListener> = mutableSetOf()

    fun addListener(listener: ActivityListener) {
        synchronized(activityListeners) {
            activityListeners.add(listener)
        }
    }

    fun getCurrentActivity(): ActivityInfo? {
        return currentActivity
    }

    fun setCurrentActivity(activity: ActivityInfo) {
        // Listeners run before currentActivity is updated, so a listener that calls
        // getCurrentActivity still sees the previous activity.
        synchronized(activityListeners) {
            activityListeners.forEach { it.onActivityChanged(activity) }
        }
        currentActivity = activity
    }

    interface ActivityListener {
        /**
         * Is called when a new activity is displayed
         */
        fun onActivityChanged(activity: ActivityInfo)
    }
}
