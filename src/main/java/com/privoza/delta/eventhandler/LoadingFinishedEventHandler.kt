/*
 * Observes a loading flag and reports first-screen loading finished for its section at most once
 * per instance: a true value arms it, and the first false after that reports.
 */
package com.privoza.delta.eventhandler

import androidx.lifecycle.Observer
import com.privoza.delta.analytics.reporter.startup.StartupMetricsFacade

class LoadingFinishedEventHandler(
    private val startupMetricsFacade: StartupMetricsFacade,
    private val sectionName: String
) : Observer<Boolean> {

    private var hasStartedLoading: Boolean = false
    private var hasCalledFirstScreenLoadingFinish: Boolean = false

    override fun onChanged(isLoading: Boolean) {
        if (isLoading == true) {
            hasStartedLoading = true
        } else if (isLoading == false && hasStartedLoading && !hasCalledFirstScreenLoadingFinish) {
            startupMetricsFacade.trackEventFirstScreenLoadingFinish(sectionName)
            hasCalledFirstScreenLoadingFinish = true
            hasStartedLoading = false
        }
    }
}
