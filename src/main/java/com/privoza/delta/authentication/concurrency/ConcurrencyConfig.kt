/*
 * Concurrency-monitoring settings; each string is nullable and defaults to empty, and hbaStatus
 * defaults to false.
 */
package com.privoza.delta.authentication.concurrency

data class ConcurrencyConfig(
    val upstreamUserId: String? = "",
    val mvpdId: String? = "",
    val LIFOErrorText: String? = "",
    val FIFOErrorText: String? = "",
    val baseUrl: String? = "",
    val appId: String? = "",
    val errorTitle: String? = "",
    val hbaStatus: Boolean = false
)
