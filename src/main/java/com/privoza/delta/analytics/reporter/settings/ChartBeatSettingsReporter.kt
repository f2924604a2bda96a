/*
 * Reports settings screen views through AnalyticsScreenTracker.trackView, passing a view name and
 * a page name. Only the legal privacy and cookie policy screens are sent; the other seven methods
 * do nothing, so those screens reach only the other reporters behind the settings facade.
 */
package com.privoza.delta.analytics.reporter.settings

import com.privoza.delta.analytics.metrics.screentrack.AnalyticsScreenTracker
import javax.inject.Inject

class ChartBeatSettingsReporter @Inject constructor(private val screenTracker: AnalyticsScreenTracker) :
    SettingsMetricsEvent {
    override fun trackScreenWelmeTec() {
        // The page names match the pageName values that the Segment reporter sends for the same
        // screens.
        screenTracker.trackView("Settings Section Menu Item", "delta:android:settings:legal privacy")
    }

    override fun trackScreenCookiePolicy() {
        screenTracker.trackView("Settings Section Menu Item Detail", "delta:android:settings:legal privacy:cookie policy")
    }

    override fun trackSettingsScreenAccountDetails() {
        //Not tracked
    }

    override fun trackSettingsScreenSignIn() {
        //Not tracked
    }

    override fun trackSettingsScreenSettings() {
        //Not tracked
    }

    override fun trackSettingsScreenNotSellInfo() {
        //Not tracked
    }

    override fun trackSettingsScreenAboutApp() {
        //Not tracked
    }

    override fun trackSettingsScreenHelp() {
        //Not tracked
    }

    override fun trackSettingsScreenSendFeedback() {
        //Not tracked
    }

}
