/*
 * Forwards each settings screen event to every injected SettingsMetricsEvent, so a caller makes
 * one call and each reporter decides what, if anything, to send.
 */
package com.privoza.delta.analytics.reporter.settings

import javax.inject.Inject

class SettingsMetricsFacade @Inject constructor(private val reporters: Set<@JvmSuppressWildcards SettingsMetricsEvent>) :
    SettingsMetricsEvent {
    override fun trackScreenWelmeTec() {
        reporters.forEach { it.trackScreenWelmeTec() }
    }

    override fun trackScreenCookiePolicy() {
        reporters.forEach { it.trackScreenCookiePolicy() }
    }

    override fun trackSettingsScreenAccountDetails() {
        reporters.forEach { it.trackSettingsScreenAccountDetails() }
    }

    override fun trackSettingsScreenSignIn() {
        reporters.forEach { it.trackSettingsScreenSignIn() }
    }

    override fun trackSettingsScreenSettings() {
        reporters.forEach { it.trackSettingsScreenSettings() }
    }

    override fun trackSettingsScreenNotSellInfo() {
        reporters.forEach { it.trackSettingsScreenNotSellInfo() }
    }

    override fun trackSettingsScreenAboutApp() {
        reporters.forEach { it.trackSettingsScreenAboutApp() }
    }

    override fun trackSettingsScreenHelp() {
        reporters.forEach { it.trackSettingsScreenHelp() }
    }

    override fun trackSettingsScreenSendFeedback() {
        reporters.forEach { it.trackSettingsScreenSendFeedback() }
    }

}
