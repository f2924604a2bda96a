/*
 * Prefetches screen data so that later lookups can reuse requests that are running or done. start
 * runs two tasks at once: one fetches the home screen from the configured base URL, and the other
 * fetches the home screen list and may then prefetch the first listed screen. Each request is put
 * in a shared map, keyed by URL or "main", before it runs. getCacheData waits on the matching
 * entry.
 */
package app.home.cache

import app.di5.Supplier
import app.ext.safeSelf
import app.ext.self
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.configuration.models.extensions.getBaseUrlFromContent
import config.mapping.ConfigRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import logging.Logger
import screendata.ScreenRemoteDataSource
import screennav.ScreenNavHeader

class HomeScreenCacheHandlerImpl(
    private val screenDataSource: Supplier<ScreenRemoteDataSource>,
    private val dcgConfigRepository: Supplier<ConfigRepository>,
    private val nationLogger: Supplier<Logger>,
    private val featureFlagReader: Supplier<FeatureFlagReader>,
) : HomeScreenCacheHandler {
    // Pending or finished requests, keyed by screen URL ("main" holds the home screen list)
    private val entries = HashMap<String, CacheEntry>()

    /**
     * Suspends until the request for key finishes. If there is no entry, or the awaited result is
     * null after safeSelf, fetch runs instead and its result is not stored.
     */
    override suspend fun getCacheData(key: String, fetch: suspend () -> Any?): Any? {
        nationLogger.get().debug("HomeScreenCacheHandlerImpl::getCacheData cachedData = ${entries[key]}, key=$key")
        val cacheEntry = entries[key] ?: return fetch()
        return cacheEntry.await().safeSelf() ?: fetch()
    }

    /**
     * Returns once both tasks finish; under coroutineScope, a failure in either cancels the other
     * and is rethrown here.
     */
    override suspend fun start() {
        coroutineScope {
            launch { cacheHomeScreen() }
            launch {
                val homeScreens = refreshHomeScreens()
                cacheHomeAPIResults(homeScreens)
            }
        }
    }

    private suspend fun cacheHomeAPIResults(homeScreens: List<ScreenNavHeader>) {
        coroutineScope {
            if (homeScreens.isEmpty()) return@coroutineScope
            val homeScreenData = homeScreens.first()
            val baseUrl = homeScreenData.screenId
            // Example: if the first header's itemId is "home", nothing more is fetched; any other
            // itemId fetches its screenId and caches the result under that screenId.
            val isFirstItemDifferent = homeScreenData.itemId != "home"
            nationLogger.get().debug("HomeScreenCacheHandlerImpl::cacheHomeAPIResults  isFirstItemDifferent = $isFirstItemDifferent, Item Id From API = ${homeScreenData.itemId} ")
            if (!isFirstItemDifferent) return@coroutineScope
            coroutineScope {
                val cacheEntry = CacheEntry()
                // The entry goes into the map before the request starts, so getCacheData for this
                // URL waits on it.
                entries[baseUrl] = cacheEntry
                val deferred = async {
                    screenDataSource.get().fetchScreen(baseUrl, forceNetwork = false, pnrFeatureFlagEnabled = isPnrPanelEnabled())
                }
                cacheEntry.setDeferred(deferred)
                // coroutineScope returns only after its async child completes, so the await that
                // follows just yields the finished value.
                deferred
            }.await()
        }
    }

    private suspend fun cacheHomeScreen() {
        coroutineScope {
            // getCacheData only finds this entry when it is given exactly this URL string.
            val baseUrl = "${dcgConfigRepository.get().configSync.getBaseUrlFromContent()}/v2.0/screens/home"
            nationLogger.get().debug("HomeScreenCacheHandlerImpl::cacheHomeScreen Going to call $baseUrl")
            coroutineScope {
                val cacheEntry = CacheEntry()
                entries[baseUrl] = cacheEntry
                val deferred = async {
                    val data = screenDataSource.get().fetchScreen(baseUrl, forceNetwork = false, pnrFeatureFlagEnabled = isPnrPanelEnabled())
                    nationLogger.get().debug("HomeScreenCacheHandlerImpl::cacheHomeScreen Response received $baseUrl")
                    data
                }
                cacheEntry.setDeferred(deferred)
                deferred
            }
        }.await()
    }

    private suspend fun refreshHomeScreens(): List<ScreenNavHeader> = coroutineScope {
        val cacheEntry = CacheEntry()
        entries["main"] = cacheEntry
        val deferred = async {
            screenDataSource.get().fetchHomeScreens()
        }
        cacheEntry.setDeferred(deferred)
        deferred
    }.await().self()

    /**
     * The flag is read again for each fetch rather than once at start.
     */
    private fun isPnrPanelEnabled(): Boolean {
        return featureFlagReader.get().isFeatureEnabled(FeatureFlagKey.ENABLE_PNR_PANEL)
    }

    companion object
}
