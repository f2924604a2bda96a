/*
 * Finds favorites for a legacy show name, first from the onboarding screen and then from the watch
 * feed: panels and their items are scanned in order, and the first VideoItem whose series name
 * equals the name supplies its converted favorites.
 */
package com.privoza.delta.network.profilemigration

import com.privoza.delta.network.model.onboarding.OnboardingScreen
import com.privoza.delta.network.model.shared.ScreenPanel
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.profile.inject.FavoriteItemDto

/**
 * Strategy to migrate profile favorites from the video items of the watch feed panels, matched by series name.
 */
class ProfileFavoriteMigrationFromWatchFeedStrategy(private val screenPanelList: List<ScreenPanel>?, private val onboardingScreen: OnboardingScreen?) : ProfileFavoriteMigrationStrategyTemplate() {

    override fun getFavoritesFromLegacyShowId(showName: String): List<FavoriteItemDto>? {
        // The let block always returns, so the watch feed search runs only when the onboarding
        // lookup yields null.
        getShowIdFromOnboardingScreen(onboardingScreen, showName)?.let {
            val favoriteList = it.convertedFavoriteItemsList
            return favoriteList
        } ?: run {
            screenPanelList.orEmpty().forEach {
                // A panel without items contributes nothing, and a null panel list is treated as
                // empty.
                val items = it.items?.members ?: listOf()
                items.forEach {
                    if (it is VideoItem) {
                        if (showName == it.seriesName) {
                            val favoriteList = it.convertedFavoriteItemsList
                            return favoriteList
                        }
                    }
                }
            }
        }
        return null
    }
}
