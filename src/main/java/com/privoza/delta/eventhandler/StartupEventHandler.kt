package com.privoza.delta.eventhandler

import com.privoza.delta.analytics.reporter.startup.StartupMetricsFacade
import com.privoza.foregroundmanager.ProcessLifecycleManager

/**
 * event handler to process events of startup
 *
 * @param facade delegate interacting with the reporting systems
 */
class StartupEventHandler(
    private val facade: StartupMetricsFacade
) : ProcessLifecycleManager.BackgroundForegroundObserver {

    /**
     * Each return to the foreground reports one app-foreground event; there is no check for the
     * first launch versus later resumes.
     */
    override fun onForeground() {
        facade.trackEventAppForeground()
    }

    override fun onBackground() {
        // No usage so far
    }
}
