/*
 * Live EPG action data with optional titles; defaults to a GENERAL action and a non-movie flag.
 */
package app.metrics

data class LiveEpgMetricsData(val actionType: ActionType = ActionType.GENERAL,
                              val seriesTitle: String?,
                              val episodeTitle: String?,
                              val isVideoTypeMovie: Boolean = false)
