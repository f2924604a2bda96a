/*
 * Contract for fetching an advertising identifier from a coroutine.
 */
package com.privoza.delta.analytics.metrics.google

interface AdIdProvider {
    suspend fun getAdId(): String?
}
