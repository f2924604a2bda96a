package com.privoza.delta.discovery.server

/**
 * Data class holding result of call to readMessage. [error] is filled when no
 * valid discovery message could be read; otherwise the parsed message parts are filled.
 */
data class DiscoveryData(
    val error: String? = null,
    val regcode: String? = null,
    val sessionId: String? = null,
    val deviceName: String? = null,
    val service: String? = null
)
