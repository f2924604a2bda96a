/*
 * Mutable pair of a source, which defaults to GENERAL, and a profile type string.
 */
package com.privoza.delta.analytics.model

data class PartnerSignInMetricsData constructor(
    var source: PageSource = PageSource.GENERAL,
    var profileType: String = ""
)
