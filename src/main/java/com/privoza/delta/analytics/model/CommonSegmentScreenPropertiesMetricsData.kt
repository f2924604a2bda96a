/*
 * Holds six nullable page strings, null by default and declared var, so they can be set after
 * construction.
 */
package com.privoza.delta.analytics.model

data class CommonSegmentScreenPropertiesMetricsData(
    var pageName: String? = null,
    var pageContentLevel1: String? = null,
    var pageContentLevel2: String? = null,
    var pageContentLevel3: String? = null,
    var pageContentLevel4: String? = null,
    var pageType: String? = null
)
