/*
 * Carries one VAST ad's verification details and its duration in seconds.
 */
package com.privoza.delta.analytics.data.video

data class VastAdMetrics(
        val vendor: String?,
        val jsResource: String?,
        val verificationParams: String?,
        val adDurationSeconds: Float
)
