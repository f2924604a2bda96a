/*
 * Wraps a ScreenRemoteDataSource so that the main screen's navigation headers are first read from
 * a JSON string kept in SharedPreferences. It falls back to the wrapped source when that string is
 * absent, empty or unparseable, or when it parses to an empty list. getCachedScreen passes the
 * wrapped call as the block to HomeScreenCacheHandler.fetch, and the remaining methods forward
 * straight to the wrapped source. Dependencies are held as Suppliers and resolved with get() only
 * when a method needs them.
 */
package app.screen.remote

import android.content.SharedPreferences
import app.di5.Supplier
import app.home.cache.HomeScreenCacheHandler
import app.json.TypeToken
import logging.Logger
import app.zalvozo.PerformanceTrackers
import app.screen.model.ScreenNavHeader
import app.screen.source.ScreenRemoteDataSource
import com.privoza.delta.common.JsonConverter

class ScreenCacheDataSourceImpl(
    private val screenDataSource: ScreenRemoteDataSource,
    private val homeScreenCacheHandler: Supplier<HomeScreenCacheHandler>,
    private val sharedPreferences: Supplier<SharedPreferences>,
    private val jsonParser: Supplier<JsonConverter>,
    private val nationLogger: Supplier<Logger>
) : ScreenRemoteDataSource {

    override suspend fun getScreen(screenId: String) = screenDataSource.getScreen(screenId)

    override suspend fun getMainScreen(): List<ScreenNavHeader> {
        // A missing key and a null result both become an empty string, which skips the cached path
        // entirely.
        val cachedResponse = sharedPreferences.get().getString("MainScreenCachedResponse", "")
            ?: ""
        if (cachedResponse.isNotEmpty()) {
            try {
                nationLogger.get().debug("ScreenCacheDataSourceImpl::getMainScreen -> We have cached response in SharedPreference.")
                // Parsing is timed under the ParsingMainResponseSharedPref label, and a null
                // deserialization result is turned into an empty list so the emptiness check below
                // covers it.
                val navHeaders = PerformanceTrackers.mainScreenApiTracker.track("ParsingMainResponseSharedPref") {
                    jsonParser.get().deserialize<List<ScreenNavHeader>>(cachedResponse, object : TypeToken<List<ScreenNavHeader>>() {}.type)
                        ?: emptyList()
                }
                if (navHeaders.isNotEmpty()) {
                    return navHeaders
                } else {
                    nationLogger.get().debug("ScreenCacheDataSourceImpl::getMainScreen -> Response in the Preference is is Empty")
                }
            } catch (e: Exception) {
                // Any parse failure is logged and swallowed, so the call falls through to the
                // wrapped source instead of failing.
                nationLogger.get().error("ScreenCacheDataSourceImpl::getMainScreen", e)
            }
        }
        nationLogger.get().debug("ScreenCacheDataSourceImpl::getMainScreen -> Now going to try and get In-App Cached value")
        return screenDataSource.getMainScreen()
    }

    override suspend fun getScreenPanels(screenId: String) = screenDataSource.getScreenPanels(screenId)

    override suspend fun getCachedScreen(screenId: String, forceRefresh: Boolean, isTabSwitched: Boolean) =
        homeScreenCacheHandler.get().fetch(screenId) {
            screenDataSource.getCachedScreen(screenId, forceRefresh, isTabSwitched)
        }

    override suspend fun getScreenDetails(screenId: String) = screenDataSource.getScreenDetails(screenId)

}
