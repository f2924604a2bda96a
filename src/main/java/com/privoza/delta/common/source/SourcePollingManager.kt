package com.privoza.delta.common.source

import com.privoza.delta.common.util.repeater.DEFAULT_TIMER_GRAPH
import com.privoza.delta.common.util.repeater.TimedRepeater
import com.privoza.delta.common.util.repeater.formula.graph.XYGraph
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * Polls a network source, keeps its latest result in an optional cache and
 * falls back to an optional default source when no cached data is available.
 */
class SourcePollingManager<T>(
        private val builder: Builder<T>
) {

    /**
     * These read through the builder on every access, so builder setters called after build()
     * still take effect.
     */
    private val networkSource: NetworkSource<T>
        get() = builder.network

    internal val cachedSource: CachedSource<T>?
        get() = builder.cache

    internal val defaultSource: DefaultSource<T>?
        get() = builder.defaultSource

    /**
     * Returns the latest cached data.
     * Default data will be used until the first successful network call has been cached.
     */
    suspend fun getData(): T? {
        return withContext(Dispatchers.Default) {
            // Both reads start in parallel so the default is ready without waiting for the cache
            // to miss.
            val deferredCache = async { cachedSource?.getData() }
            val deferredDefault = async { defaultSource?.getData() }
            //try first with cache data
            val cachedData = deferredCache.await()
            if (cachedData != null)
                return@withContext cachedData
            //if no luck, try default
            return@withContext deferredDefault.await() ?: defaultSource?.getData() //try again if no data yet
        }
    }


    /**
     * Starts polling the network at the configured interval, caching each result.
     * Does nothing when no cache is set.
     */
    fun start() {
        // Without a cache, polled results would have nowhere to go, so polling is not started at
        // all.
        if (cachedSource == null) return
        //start polling
        with(TimedRepeater.Builder()) {
            setGraph(builder.intervalGraph)
            // Runs once immediately so the cache fills without waiting a full interval.
            shouldRunAtStart(true)
            // A failing network call stops polling for good; start() must be called again to
            // resume.
            shouldCancelOnFailure(true)
            build {
                cacheOriginalData()
            }.start()
        }
    }

    private suspend fun cacheOriginalData() {
        withContext(Dispatchers.IO) {
            // A null result leaves the existing cache untouched, so older data keeps being served.
            networkSource.getDataAndRawResponse()?.let { data ->
                cachedSource?.saveData(data.first, data.second)
            }
        }
    }

    class Builder<T>(val network: NetworkSource<T>) {

        /**
         * Cache to save remote data locally upon success.
         */
        var cache: CachedSource<T>? = null
            private set

        /**
         * The default data source for retrieving backup data when the cache failed.
         */
        var defaultSource: DefaultSource<T>? = null

        /**
         * The time period between each network request.
         * See [TimedRepeater].
         */
        var intervalGraph: XYGraph<Long, Long> = DEFAULT_TIMER_GRAPH
            private set

        /**
         * Each setter returns this builder so calls can be chained.
         */
        fun setCache(cache: CachedSource<T>) = apply {
            this.cache = cache
        }

        fun setInterval(intervalGraph: XYGraph<Long, Long>) = apply {
            this.intervalGraph = intervalGraph
        }

        fun setDefault(defaultSource: DefaultSource<T>) = apply {
            this.defaultSource = defaultSource
        }

        fun build() = SourcePollingManager(this)
    }

    companion object {

        fun <T> withSource(original: NetworkSource<T>) = Builder(original)
    }
}
