/*
 * Declares the home screen data source: network manager, config, nav headers and logos delivered
 * as Singles, plus panel loading and cache lookups.
 */
package com.privoza.delta.datamanager.repository.home

import com.privoza.delta.datamanager.TimedPanel
import com.privoza.delta.network.NetworkManager
import com.privoza.delta.network.model.shared.Event
import com.privoza.delta.network.model.shared.ScreenPanel
import com.privoza.delta.network.model.shared.item.ScreenItem
import io.reactivex.Single

interface HomeScreenRepository {
    val networkManager: Single<NetworkManager>
    val homeScreenConfig: Single<HomeScreenConfig>
    val navHeaders: Single<List<ScreenItem>>
    val appLogo: Single<String>
    val channelLogo: Single<String>
    val interactiveMvpdLogoDestination: String
    val requiredSsoProvider: String

    /**
     * Receives both the urls to refresh and the previously loaded panels, and returns the new
     * panel list.
     */
    fun loadScreenPanelFromUrl(refreshList: List<String>, previousScreenPanels: List<ScreenPanel>): Single<List<ScreenPanel>>
    /**
     * Both refId and the result are nullable, so callers must handle a missing panel.
     */
    fun getCachedScreenPanel(refId: String?): TimedPanel?
    fun getTimedPanel(screenPanel: ScreenPanel): TimedPanel
    /**
     * Unlike getCachedScreenPanel, refId must be non-null here, but the result may still be null.
     */
    fun getCachedEvent(refId: String): Event?
    fun getHomeCategoryScreen(url: String): Single<HomeCategoryScreen>
    fun getNavHeadersByUrl(url: String): Single<List<ScreenItem>>
}
