package com.privoza.delta.eventhandler

import analytics.AnalyticsTracker
import com.privoza.delta.common.EnvironmentSettings
import com.privoza.delta.commonuilib.eventhandler.BaseEventHandler
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItem
import app.di2.FavoriteItemDto
import favoritescache.ProfileFavoritesCache
import app.metrics.ErrorAnalyticsData
import app.metrics.ErrorOrigin
import app.metrics.FavoritesData
import app.metrics.OnboardFavoritesErrorMetricsData
import app.metrics.PageSource
import app.metrics.UserProfileMetricsData
import onboarding.favorites2.FavoritesRepository

/**
 * Tracks onboarding favorites saves, skips and errors; the feature flag fixes the favorite type
 * once at construction.
 */
class OnboardingFavoritesScreenEventHandler(
    frontDoorPlugin: EnvironmentSettings,
    private val userProfileMetricsFacade: app.analytics.segment.UserProfileMetricsFacade
) : BaseEventHandler() {

    private val favoriteType: FavoritesData.FavoriteType =
        if (frontDoorPlugin.isFeatureEnabled()) FavoritesData.FavoriteType.PERSONALITY else FavoritesData.FavoriteType.SERIES

    /**
     * The cache is updated before the unchanged check, so it refreshes even when no metrics
     * follow.
     */
    private fun trackFavoriteChanges(
        profileCachedFavorites: List<FavoriteItemDto>,
        favoritesRepository: FavoritesRepository
    ) {
        ProfileFavoritesCache.updateFavorites(buildUpdatedFavorites(profileCachedFavorites, favoritesRepository))
        val finalSelectedIds = favoritesRepository.selectedFavorites().keys
        // Same key set before and after means no add or remove events are sent.
        if (isSelectionUnchanged(favoritesRepository.preSelectedFavorites().keys, finalSelectedIds)) {
            return
        }
        val removedFavorites = favoritesRepository.removedFavorites()
        val selectedFavorites = favoritesRepository.selectedFavorites()
        // Removal is reported before addition; empty maps send nothing.
        if (removedFavorites.isNotEmpty()) {
            trackFavoritesRemoved(removedFavorites.values.toList())
        }
        if (selectedFavorites.isNotEmpty()) {
            trackFavoritesAdded(selectedFavorites.values.toList())
        }
    }

    /**
     * An empty selection counts as skipped rather than an empty favorites event.
     */
    private fun trackFavoritingSelection(displayedFavoritesIdentifiers: Set<String>, favoritingTypesDelta: ArrayList<String>) {
        if (displayedFavoritesIdentifiers.isNotEmpty()) {
            AnalyticsTracker.trackOnboardingFavorites(displayedFavoritesIdentifiers, favoritingTypesDelta)
        } else {
            AnalyticsTracker.trackOnboardingFavoritesSkipped()
        }
    }

    private fun trackFavoritesAdded(favoriteItems: List<FavoriteableItem>) {
        AnalyticsTracker.trackAddedFavorites("onboarding")
        val favoritesData = FavoritesData(favoriteType, favoriteItems, false)
        userProfileMetricsFacade.trackFavoritesAdded(UserProfileMetricsData(PageSource.ONBOARDING), favoritesData)
    }

    private fun trackFavoritesRemoved(favoriteItems: List<FavoriteableItem>) {
        AnalyticsTracker.trackRemovedFavorites("onboarding")
        val favoritesData = FavoritesData(favoriteType, favoriteItems, false)
        userProfileMetricsFacade.trackFavoritesRemoved(UserProfileMetricsData(PageSource.ONBOARDING), favoritesData)
    }

    // Drops removed favorites from the cached list and appends entitlements of newly selected ones.
    fun buildUpdatedFavorites(
        profileCachedFavorites: List<FavoriteItemDto>?,
        favoritesRepository: FavoritesRepository
    ): List<FavoriteItemDto> {
        val removedFavorites = favoritesRepository.removedFavorites()
        val selectedFavorites = favoritesRepository.selectedFavorites()
        val favorites = profileCachedFavorites
            ?.filter { !removedFavorites.containsKey(it.favoriteId) }
            ?.toMutableList()
            ?: ArrayList()
        val favoriteIds = favorites.map { it.favoriteId }.toSet()
        selectedFavorites
            .filter { !favoriteIds.contains(it.key) }
            .map { entry ->
                entry.value.favoriteableEntitlements?.let { entitlements ->
                    favorites.addAll(entitlements.map { item -> FavoriteItemDto(item.id, item.type) })
                }
            }
        return favorites
    }

    /**
     * Sets are equal when sizes match and every final id is pre-selected; two empty sets count as
     * unchanged.
     */
    fun isSelectionUnchanged(
        preSelectedFavoritesIdentifiers: Set<String>,
        finalSelectedFavoritesIdentifiers: Set<String>
    ): Boolean {
        if (preSelectedFavoritesIdentifiers.size != finalSelectedFavoritesIdentifiers.size) {
            return false
        }
        for (identifier in finalSelectedFavoritesIdentifiers) {
            if (!preSelectedFavoritesIdentifiers.contains(identifier)) {
                return false
            }
        }
        return true
    }

    fun onFavoritesSaved(
        profileCachedFavorites: List<FavoriteItemDto>,
        favoriteUserChanges: Map<String, FavoriteableItem>,
        favoritesRepository: FavoritesRepository,
        favoritingTypesDelta: ArrayList<String>,
        userSelectedSaved: Boolean
    ) {
        // Change metrics run only if the user changed something, but the selection and saved
        // events always fire.
        if (favoriteUserChanges.isNotEmpty()) {
            trackFavoriteChanges(profileCachedFavorites, favoritesRepository)
        }
        trackFavoritingSelection(favoritesRepository.selectedFavorites().keys, favoritingTypesDelta)
        userProfileMetricsFacade.trackFavoritesSaved(UserProfileMetricsData(PageSource.ONBOARDING), userSelectedSaved)
    }

    fun reportFavoritesError(errorType: ErrorOrigin, description: String?) {
        val errorAnalyticsData = ErrorAnalyticsData(errorType.value, description)
        val errorMetricsData = OnboardFavoritesErrorMetricsData(PageSource.ONBOARDING, errorAnalyticsData)
        userProfileMetricsFacade.trackFavoritesError(errorMetricsData)
    }

    /**
     * Skipping also reports onboarding start to the legacy tracker.
     */
    fun onFavoritesSkipped() {
        userProfileMetricsFacade.trackFavoritesSkipped(UserProfileMetricsData(PageSource.ONBOARDING))
        AnalyticsTracker.trackOnboardingStart()
    }
}
