/*
 * Fetches data from a NetworkSource and writes it to an optional CacheStore, either once through
 * refreshCache or repeatedly through a PeriodicPoller started by scheduleRefresh. All settings
 * live in the CacheRefresherBuilder made by newBuilder. The refresher keeps that builder object
 * and reads its fields when it runs.
 */
package app.cache.refresh

import logging.Logger
import app.poll.PeriodicPoller
import app.poll.CacheHolder
import backoff.Mapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CacheRefresher<T>(private val builder: CacheRefresherBuilder<T>) {

    class CacheRefresherBuilder<T>(val network: NetworkSource<T>) {
        var cache: CacheStore<T>? = null
            private set
        private var defaultSource: ConfigLoader<T>? = null
        /**
         * Passed to the poller as its graph; defaults to CacheHolder.getCache() unless backoff
         * replaces it.
         */
        var intervalGraph: Mapper = CacheHolder.getCache()
            private set
        var enabled: Boolean = true
            private set

        fun cache(cache: CacheStore<T>): CacheRefresherBuilder<T> {
            this.cache = cache
            return this
        }

        fun loader(defaultSource: ConfigLoader<T>): CacheRefresherBuilder<T> {
            this.defaultSource = defaultSource
            return this
        }

        fun backoff(g: Mapper): CacheRefresherBuilder<T> {
            this.intervalGraph = g
            return this
        }

        fun setRefreshOnStart(e: Boolean): CacheRefresherBuilder<T> {
            this.enabled = e
            return this
        }

        fun build(): CacheRefresher<T> = CacheRefresher(this)
    }

    companion object factory {
        fun <T> newBuilder(original: NetworkSource<T>): CacheRefresherBuilder<T> = CacheRefresherBuilder(original)
    }

    /**
     * Runs on the IO dispatcher. A null fetch result or a missing cache means nothing is saved;
     * otherwise both elements of the pair are passed to save.
     */
    private suspend fun fetchAndStore() {
        withContext(Dispatchers.IO) {
            val result = builder.network.fetch()
            if (result != null && builder.cache != null) {
                builder.cache!!.save(result.first, result.second)
            }
        }
    }

    /**
     * Catches and logs any Exception, so a failed refresh never reaches the caller.
     */
    suspend fun refreshCache() {
        try {
            fetchAndStore()
        } catch (e: Exception) {
            Logger.error(e, msg = "refreshCache")
        }
    }

    fun scheduleRefresh() {
        // Without a cache there is nothing to store, so no poller is started.
        if (builder.cache == null) return
        PeriodicPoller.Builder()
            .setGraph(builder.intervalGraph)
            .setEnabled(builder.enabled)
            .setRetryOnFailure(true)
            .build { fetchAndStore(); true }
            .start()
    }
}
