/*
 * Counts started activities to decide when the whole app moves between foreground and background,
 * and reports those moves to AppVisibility. Each framework callback delegates to a private handler
 * inside a try block. That block rethrows ThreadDeath and passes any other throwable to
 * HeapErrorHandler.shutDown. Once shutdown is flagged, the handlers that do work return early. A
 * stop during a configuration change sets a flag that the next start consumes, so a rotation
 * neither backgrounds the app nor reports the activity to ActivityTracker again.
 */
package app.visibility

import android.app.Activity
import android.app.Application
import android.os.Bundle
import analytics.api.ActivityInfo
import heap.HeapErrorHandler

public class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks
{
    private var pendingForeground = false
    // Number of activities that have started but not yet stopped; 0 means no activity is visible.
    private var startedCount = 0
    private var currentActivityName: String? = null
    // Set by a stop that is part of a configuration change and cleared by the next start.
    private var configChanging = false

    // Remembers the created activity's local class name; the saved-state bundle is not used.
    private fun recordName(activity: Activity, savedInstanceState: Bundle?)
    {
        if (HeapErrorHandler.isShuttingDown)
            return

        this.currentActivityName = activity.localClassName
    }

    // The destroy, pause, resume and save-state handlers do nothing, but their callbacks still go
    // through the same error guard.
    private fun handleDestroyed(activity: Activity)
    {
    }

    private fun handlePaused(activity: Activity)
    {
    }


    private fun handleResumed(activity: Activity)
    {
    }

    private fun handleSaveState(activity: Activity, outState: Bundle)
    {
    }

    private fun handleStarted(activity: Activity)
    {
        if (HeapErrorHandler.isShuttingDown)
            return

        this.currentActivityName = activity.localClassName


        // The flag is read and then cleared, so only the first start after a configuration-change
        // stop is treated as a restart.
        val wasChange = this.configChanging

        this.configChanging = false

        // Example: a rotation stops activity A, so the count goes from 1 to 0 and the flag is set,
        // with no background update. The restart then reads the flag as true, skips the foreground
        // update and the ActivityTracker call, and moves the count from 0 back to 1.
        if (!wasChange)
        {
            // The first started activity brings the app to the foreground
            if (startedCount == 0)
                AppVisibility.updateState(AppVisibility.VisibilityState.VISIBILITY_STATE_APP_FOREGROUND)
            else
                this.pendingForeground = true

            ActivityTracker.setCurrentActivity(ActivityInfo(activity.javaClass.canonicalName, activity.hashCode()))
        }

        // The count rises on every start, including one after a configuration change, so it pairs
        // with the stop that lowered it.
        this.startedCount += 1
    }

    private fun handleStopped(activity: Activity)
    {
        if (HeapErrorHandler.isShuttingDown)
            return

        // isChangingConfigurations is checked before the count drops, so the zero check below can
        // skip backgrounding during a rotation.
        if (activity.isChangingConfigurations)
            this.configChanging = true

        this.startedCount -= 1
        if (startedCount == 0)
        {
            // The name is cleared only on a real move to the background.
            if (!configChanging)
            {
                AppVisibility.updateState(AppVisibility.VisibilityState.VISIBILITY_STATE_APP_BACKGROUND)
                this.currentActivityName = null
            }
        }
        else if (pendingForeground)
        {
            pendingForeground = false
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?)
    {
        try
        {
            recordName(activity, savedInstanceState)
        }
        catch (t: ThreadDeath)
        {
            // ThreadDeath is rethrown so that thread termination is not treated as an ordinary
            // error; every callback below uses the same pattern.
            throw t
        }
        catch (t: Throwable)
        {
            HeapErrorHandler.shutDown(t)
        }
    }

    override fun onActivityDestroyed(activity: Activity)
    {
        try
        {
            handleDestroyed(activity)
        }
        catch (t: ThreadDeath)
        {
            throw t
        }
        catch (t: Throwable)
        {
            HeapErrorHandler.shutDown(t)
        }
    }

    override fun onActivityPaused(activity: Activity)
    {
        try
        {
            handlePaused(activity)
        }
        catch (t: ThreadDeath)
        {
            throw t
        }
        catch (t: Throwable)
        {
            HeapErrorHandler.shutDown(t)
        }
    }

    override fun onActivityResumed(activity: Activity)
    {
        try
        {
            handleResumed(activity)
        }
        catch (t: ThreadDeath)
        {
            throw t
        }
        catch (t: Throwable)
        {
            HeapErrorHandler.shutDown(t)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle)
    {
        try
        {
            handleSaveState(activity, outState)
        }
        catch (t: ThreadDeath)
        {
            throw t
        }
        catch (t: Throwable)
        {
            HeapErrorHandler.shutDown(t)
        }
    }

    override fun onActivityStarted(activity: Activity)
    {
        try
        {
            handleStarted(activity)
        }
        catch (t: ThreadDeath)
        {
            throw t
        }
        catch (t: Throwable)
        {
            HeapErrorHandler.shutDown(t)
        }
    }

    override fun onActivityStopped(activity: Activity)
    {
        try
        {
            handleStopped(activity)
        }
        catch (t: ThreadDeath)
        {
            throw t
        }
        catch (t: Throwable)
        {
            HeapErrorHandler.shutDown(t)
        }
    }
}
