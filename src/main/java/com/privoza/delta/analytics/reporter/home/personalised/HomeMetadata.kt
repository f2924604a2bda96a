/*
 * Carries the three recommendation ids attached to a rendered home screen.
 */
package com.privoza.delta.analytics.reporter.home.personalised

data class HomeMetadata(
    val pageRecsSourceId: String = "", val pageRecsConfigurationId: String = "",
    val pageRecsResultSetId: String = ""
)
