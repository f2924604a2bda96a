package com.valroto.android.video.player.initializer.cloudconfig

/**
 * Connect and read timeouts, in milliseconds, for the cloud config requests.
 */
data class CloudConfigTimeOutValue(
    val connectTimeOutMs: Long = 10_000L,
    val readTimeOutMs: Long = 10_000L
)
