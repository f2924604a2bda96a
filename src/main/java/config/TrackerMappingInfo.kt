package config

import analytics.core.AnalyticsProvider

/**
 * Where one tracker's mapping file comes from: the name it is cached under, the remote url it is
 * fetched from and the bundled raw resource used until a fetched copy exists.
 */
data class TrackerMappingInfo(
    val tracker: AnalyticsProvider,
    val fileName: String,
    val remoteUrl: String,
    val rawResourceName: Int
)
