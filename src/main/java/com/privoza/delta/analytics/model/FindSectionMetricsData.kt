package com.privoza.delta.analytics.model

/*
* Analytics data for Find Section
* */
data class FindSectionMetricsData(var sectionPageTitle: String?)
