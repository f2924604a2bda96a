package com.privoza.delta.workmanager

import android.content.Context
import androidx.startup.Initializer
import androidx.work.Configuration
import androidx.work.WorkManager

/**
 * Starts WorkManager through App Startup with the configuration the application provides, so its
 * workers are built by [JobWorkerFactory]. Initializers that use WorkManager list this one as a
 * dependency. It replaces WorkManager's own startup initializer, which must not run as well:
 * WorkManager can be initialized only once.
 */
class CustomWorkManagerInitializer : Initializer<WorkManager> {

    override fun create(context: Context): WorkManager {
        val configurationProvider = context.applicationContext as Configuration.Provider
        WorkManager.initialize(context, configurationProvider.workManagerConfiguration)
        return WorkManager.getInstance(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
