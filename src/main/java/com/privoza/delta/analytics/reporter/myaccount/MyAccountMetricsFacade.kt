/*
 * Passes each account-screen click event on to a fixed pair of analytics reporters. The injected
 * constructor receives the telemetry provider, and init fills the reporter list before any event
 * method can run. Every call then loops over the same two reporters in insertion order, Segment
 * first and then telemetry.
 */
package com.privoza.delta.analytics.reporter.myaccount

import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.privoza.delta.analytics.reporter.EventMetricsFacade
import javax.inject.Inject

class MyAccountMetricsFacade @Inject constructor(
    private val telemetryProvider: TelemetryProvider,
) : EventMetricsFacade, MyAccountMetricsEvent {

    private val reporters: MutableList<MyAccountMetricsReporter> = ArrayList()

    init {
        setUpReporters()
    }

    /**
     * Reporters are appended, not replaced, so a second call would add another pair and every
     * event would then reach each backend twice.
     */
    override fun setUpReporters() {
        reporters.apply {
            add(SegmentMyAccountMetricsReporter())
            add(TelemetryMyAccountMetricsReporter(telemetryProvider))
        }
    }

    override fun onShopBannerClicked() {
        for (reporter in reporters) {
            reporter.onShopBannerClicked()
        }
    }

    override fun onAccountMvpdSignInClicked() {
        for (reporter in reporters) {
            reporter.onAccountMvpdSignInClicked()
        }
    }

    override fun onAccountSignInClicked() {
        for (reporter in reporters) {
            reporter.onAccountSignInClicked()
        }
    }

    override fun onAccountSignUpClicked() {
        for (reporter in reporters) {
            reporter.onAccountSignUpClicked()
        }
    }
}
