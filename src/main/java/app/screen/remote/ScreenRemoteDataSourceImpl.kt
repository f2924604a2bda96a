/*
 * Fetches screen data over the network as suspending calls, awaiting RxJava Singles for the
 * network handle and each response. The main screen path maps nav header items to ScreenNavHeader
 * values and caches that list as JSON in shared preferences before returning it. Panel, PNR panel
 * and event lookups return null on any failure, while the personalized screen lets errors reach
 * the caller.
 */
package app.screen.remote

import android.content.SharedPreferences
import com.privoza.delta.common.JsonConverter
import com.privoza.delta.network.model.shared.Event
import com.privoza.delta.network.model.shared.PNRScreenPanel
import com.privoza.delta.network.model.shared.ScreenPanel
import com.privoza.delta.network.model.shared.item.ScreenItem
import datasource.ScreenRemoteDataSource
import home.HomeScreenRepository
import app.di5.Supplier
import io.reactivex.Single
import kotlinx.coroutines.rx2.await
import logging.AppLogger
import model.ScreenNavHeader
import network.Network

class ScreenRemoteDataSourceImpl(
    private val networkManager: Single<Network>,
    private val homeScreenRepository: Supplier<HomeScreenRepository>,
    private val sharedPreferences: Supplier<SharedPreferences>,
    private val jsonParser: Supplier<JsonConverter>
) : ScreenRemoteDataSource {
    override suspend fun getMainScreen(): List<ScreenNavHeader> {
        AppLogger.info("ScreenRemoteDataSourceImpl::getMainScreen Before triggering API call")
        // A failed nav header request throws here, so nothing is cached and no list is returned.
        val navHeaders: List<ScreenItem> = homeScreenRepository.get().getNavHeaders().await()
        val screenNavHeaders = mutableListOf<ScreenNavHeader>()
        navHeaders.forEach {
            // A missing id or headline becomes an empty string, while refId passes through
            // unchanged.
            val screenNavHeader = ScreenNavHeader(it.id ?: "", it.headline ?: "",
                it.refId)
            screenNavHeaders.add(screenNavHeader)
        }
        // A failure while serializing or saving is only logged, so the fetched list is still
        // returned.
        try {
            AppLogger.info("ScreenRemoteDataSourceImpl::getMainScreen Now saving Main Screen API response to SharedPref")
            val jsonCache: String =
                jsonParser.get().toJson(screenNavHeaders)
            // cache response in shared preferences
            val editor = sharedPreferences.get().edit()
            // Any code that reads this cache must use the same key.
            editor.putString("MainScreenCachedResponse", jsonCache)
            // apply() does not wait for the write to finish.
            editor.apply()
        } catch (e: Exception) {
            AppLogger.error(e, "ScreenRemoteDataSourceImpl::getMainScreen")
        }
        return screenNavHeaders
    }

    override suspend fun getScreenPanel(screenId: String): ScreenPanel? = runCatching {
        networkManager.await().getScreenPanel(screenId).await()
    }.getOrNull()

    override suspend fun getPnrScreenPanel(screenId: String): PNRScreenPanel? =
        runCatching {
            networkManager.await().getPnrScreenPanel(screenId).await()
        }.getOrNull()

    /**
     * Without runCatching, network errors propagate to the caller instead of becoming null.
     */
    override suspend fun getPersonalizedScreen(screenId: String, isAuthenticated: Boolean, personalized: Boolean) : ScreenPanel =
            networkManager.await().getPersonalizedScreen(screenId, isAuthenticated, personalized).await()

    override suspend fun getEvent(screenId: String): Event? = runCatching {
        networkManager.await().getEvent(screenId).await()
    }.getOrNull()
}
