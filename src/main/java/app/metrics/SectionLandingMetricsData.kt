/*
 * Section landing data: section name, local station call sign, collection length.
 */
package app.metrics

data class SectionLandingMetricsData(val sectionName: String, val localStationCallSign: String, val pageCollectionLength: Int)
