/*
 * Finds the favorites for a legacy show name, preferring a matching show in the onboarding
 * screen's first panel and otherwise searching the given show items; the first ShowItem whose name
 * equals the given name wins, and null means no match.
 */
package com.privoza.delta.network.profilemigration

import com.privoza.delta.network.model.onboarding.OnboardingScreen
import com.privoza.delta.network.model.shared.item.AbstractItem
import com.privoza.delta.network.model.shared.item.ShowItem
import com.privoza.delta.profile.inject.FavoriteItemDto

/**
 * Strategy to migrate profile favorites from show items.
 */
class ProfileFavoriteMigrationFromShowsStrategy(private val showItems: List<AbstractItem>?, private val onboardingScreen: OnboardingScreen?) : ProfileFavoriteMigrationStrategyTemplate() {

    override fun getFavoritesFromLegacyShowId(showName: String): List<FavoriteItemDto>? {
        getShowIdFromOnboardingScreen(onboardingScreen, showName)?.let {
            val favoriteList = it.convertedFavoriteItemsList
            return favoriteList
        } ?: run {
            // A null show list is treated as empty, and items that are not ShowItem are skipped.
            showItems.orEmpty().forEach {
                if (it is ShowItem) {
                    if (showName == it.name) {
                        val favoriteList = it.convertedFavoriteItemsList
                        return favoriteList
                    }
                }
            }
        }
        // Reached only when neither source has a match.
        return null
    }
}
