package com.privoza.delta.common.source

/**
 * A remote source of data, read by [SourcePollingManager] on every poll.
 */
interface NetworkSource<T> {

    /**
     * The parsed data, or null when it could not be had.
     */
    suspend fun getData(): T?

    /**
     * The parsed data together with the response text it was parsed from, so a cache can keep the
     * text; null when nothing was received.
     */
    suspend fun getDataAndRawResponse(): Pair<T?, String>?
}
