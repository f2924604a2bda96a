package com.privoza.delta.analytics.model

/*
* Analytics data for live epg
* */
data class LiveEpgMetricsData(val actionType: PageActionType = PageActionType.GENERAL,
                              val seriesTitle: String?,
                              val episodeTitle:String?,
                              val isVideoTypeMovie: Boolean = false)
