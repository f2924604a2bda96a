/*
 * Value holder where only sectionName is required and the other two properties have defaults.
 */
package com.privoza.delta.analytics.model

data class SectionLandingMetricsData (val sectionName : String, val localStationCallSign: String = "", val pageCollectionLength: Int = 0)
