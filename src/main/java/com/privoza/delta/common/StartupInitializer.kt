/*
 * Runs as an AndroidX Startup initializer that records a process-wide start time and starts the
 * startup performance trackers.
 */
package com.privoza.delta.common

import android.content.Context
import androidx.startup.Initializer
import app.zalvozo.PerformanceTrackers

class StartupInitializer : Initializer<Unit> {

    companion object {
        private var startTime: Long? = null
        fun getStartTime() = startTime
    }

    /**
     * Runs on every construction, so the most recently created instance sets the shared start
     * time; getStartTime returns null before any instance exists.
     */
    init {
        startTime = System.currentTimeMillis()
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }

    override fun create(context: Context) {
        initialize(context)
    }

    fun initialize(context: Context) {

        // The enabled flag comes from the isDebugBuild resource and is set before any tracker
        // starts.
        PerformanceTrackers.enabled = context.resources.getBoolean(R.bool.isDebugBuild)
        PerformanceTrackers.startupInitializerTracker.start("StartupInitializer")
        PerformanceTrackers.mainScreenTracker.start("StartUpToResume")
        PerformanceTrackers.mainScreenTracker.start("StartupInitializerToOnCreate")
        PerformanceTrackers.startupInitializerTracker.start("StartUpToOnCreate")
        PerformanceTrackers.startupInitializerTracker.start("StartUpToApplicationCreate")
    }

}
