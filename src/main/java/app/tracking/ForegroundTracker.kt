/*
 * Counts started activities through the Android lifecycle callbacks and, from that count, toggles
 * the shared TrackingSuppressor and notifies listeners of foreground, background and
 * configuration-change transitions. onActivityStarted and onActivityStopped carry the state; the
 * other callbacks only request a short-lived suppression of all kinds. A stop during a
 * configuration change sets changingConfigurations so the next start skips the foreground logic.
 * Each callback bails out while HeapErrorHandler is shutting down, rethrows ThreadDeath and hands
 * any other Throwable to HeapErrorHandler.shutDown.
 */
package app.tracking

import android.app.Activity
import android.app.Application
import android.os.Bundle
import heap.HeapErrorHandler

/**
 * Subscribe to foreground and background messages and preemptively suppress/allow event tracking
 * based on the foreground lifecycle.
 */
class ForegroundTracker : Application.ActivityLifecycleCallbacks {
    private var activityCount = 0
    private var changingConfigurations = false
    /**
     * Guards background dispatch so onBackground fires once after a foreground start; onForeground
     * can fire again on every qualifying start.
     */
    private var inForeground = false
    /**
     * Listeners run in registration order, duplicates are allowed, and these plain ArrayLists have
     * no locking.
     */
    private val foregroundListeners = ArrayList<ForegroundListener>()
    private val configurationListeners = ArrayList<ConfigurationListener>()

    // 0 if the app is in a background state, i.e. only surrounded by paused/stop activities
    // 1+ if the app is in a foreground state, i.e. at least one activity is within
    // the start->stop lifecycle
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        try {
            if (HeapErrorHandler.isShuttingDown) return
            TrackingSuppressor.suppressAll()
        } catch (e: ThreadDeath) {
            throw e
        } catch (e: Throwable) {
            HeapErrorHandler.shutDown(e)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        try {
            if (HeapErrorHandler.isShuttingDown) return
            // The flag is read and reset first so exactly one start consumes a pending
            // configuration change; that start notifies configuration end instead of touching
            // suppression.
            val previousConfigState = changingConfigurations
            changingConfigurations = false

            if (!previousConfigState) {
                // No longer in configuration state
                when (activityCount) {
                    0 -> {
                        TrackingSuppressor.suppressAll()
                    }
                    else -> {
                        TrackingSuppressor.enableAll()
                        inForeground = true
                        dispatchForeground()
                    }
                }
            } else {
                // Returning from configuration state
                dispatchConfigurationEnd()
            }
            // Incremented on both branches, so a configuration-change restart balances the
            // decrement made by the matching stop.
            activityCount++
        } catch (e: ThreadDeath) {
            throw e
        } catch (e: Throwable) {
            HeapErrorHandler.shutDown(e)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        try {
            if (HeapErrorHandler.isShuttingDown) return
            TrackingSuppressor.suppressAll()
        } catch (e: ThreadDeath) {
            throw e
        } catch (e: Throwable) {
            HeapErrorHandler.shutDown(e)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        try {
            if (HeapErrorHandler.isShuttingDown) return
            TrackingSuppressor.suppressAll()
        } catch (e: ThreadDeath) {
            throw e
        } catch (e: Throwable) {
            HeapErrorHandler.shutDown(e)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        try {
            if (HeapErrorHandler.isShuttingDown) return
            TrackingSuppressor.suppressAll()
        } catch (e: ThreadDeath) {
            throw e
        } catch (e: Throwable) {
            HeapErrorHandler.shutDown(e)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        try {
            if (HeapErrorHandler.isShuttingDown) return
            if (activity.isChangingConfigurations) {
                changingConfigurations = true
                dispatchConfigurationStart()
            }
            --activityCount
            when (activityCount) {
                // Reaching zero during a configuration change leaves suppression untouched;
                // otherwise all kinds get a short suppression.
                0 -> {
                    if (!changingConfigurations) {
                        TrackingSuppressor.suppressAll()
                    }
                }
                else -> {
                    // Continuing the trace: with count 2 a stop leaves 1, and since inForeground
                    // is true it calls disableAll, which clears the pinned flags, then notifies
                    // background once.
                    if (inForeground) {
                        TrackingSuppressor.disableAll()
                        inForeground = false
                        dispatchBackground()
                    }
                }
            }
        } catch (e: ThreadDeath) {
            throw e
        } catch (e: Throwable) {
            HeapErrorHandler.shutDown(e)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        try {
            if (HeapErrorHandler.isShuttingDown) return
            TrackingSuppressor.suppressAll()
        } catch (e: ThreadDeath) {
            throw e
        } catch (e: Throwable) {
            HeapErrorHandler.shutDown(e)
        }
    }

    // CONFIGURATION CHANGE / LIFECYCLE events
    private fun dispatchBackground() {
        for (l in foregroundListeners) l.onBackground()
    }

    private fun dispatchForeground() {
        for (l in foregroundListeners) l.onForeground()
    }

    private fun dispatchConfigurationEnd() {
        for (l in configurationListeners) l.onConfigurationEnd()
    }

    private fun dispatchConfigurationStart() {
        for (l in configurationListeners) l.onConfigurationStart()
    }

    interface ForegroundListener {
        fun onForeground()
        fun onBackground()
    }

    interface ConfigurationListener {
        fun onConfigurationStart()
        fun onConfigurationEnd()
    }

    fun addForegroundListener(listener: ForegroundListener) {
        foregroundListeners.add(listener)
    }

    fun addConfigurationListener(listener: ConfigurationListener) {
        configurationListeners.add(listener)
    }

    companion object {
        /**
         * Shared instance exposed as a static getter for Java callers; the constructor stays
         * public, so separate instances with their own listeners are possible.
         */
        @JvmStatic
        val instance = ForegroundTracker()
    }
}
