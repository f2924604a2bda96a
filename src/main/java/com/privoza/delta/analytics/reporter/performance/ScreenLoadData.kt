/*
 * Carries one screen's identity and load details for the screen load reporters.
 */
package com.privoza.delta.analytics.reporter.performance

data class ScreenLoadData(
    val screenId: String,
    val isCached: Boolean = false,
    val launchTimeStampInMillis: Long = -1,
    val isMultiChannel: Boolean = false
) {
}
