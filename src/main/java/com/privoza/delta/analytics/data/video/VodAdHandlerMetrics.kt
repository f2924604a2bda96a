/*
 * Holds a nullable total ad duration in milliseconds, per-pod AdPodMetrics and ad id strings.
 */
package com.privoza.delta.analytics.data.video

data class VodAdHandlerMetrics(
    val totalAdDurationInMs: Long?,
    val adPodList: List<AdPodMetrics>,
    val adIds: List<String>
)
