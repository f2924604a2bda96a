/*
 * Lists the nine settings screens that a reporter can track; no method takes arguments, so each
 * implementation holds its own screen details.
 */
package com.privoza.delta.analytics.reporter.settings

interface SettingsMetricsEvent {

    fun trackScreenWelmeTec()
    fun trackScreenCookiePolicy()

    fun trackSettingsScreenAccountDetails()
    fun trackSettingsScreenSignIn()
    fun trackSettingsScreenSettings()

    fun trackSettingsScreenNotSellInfo()
    fun trackSettingsScreenAboutApp()
    fun trackSettingsScreenHelp()
    fun trackSettingsScreenSendFeedback()
}
