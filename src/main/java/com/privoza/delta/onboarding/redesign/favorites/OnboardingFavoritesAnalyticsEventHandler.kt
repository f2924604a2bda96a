/*
 * Reports onboarding favorites events to both AnalyticsHelper and UserProfileMetricsEvent. On save
 * it compares the preselected favorite IDs with the favorited keys. Only when they differ does it
 * store the selected entitlements in SharedAnalyticsData and report additions and removals. Every
 * save then logs the favorites, or a skip, and always reports flow completion with the change
 * flag. The favorites type is fixed once, at construction, from the front-door plugin's isD2C
 * flag.
 */
package com.privoza.delta.onboarding.redesign.favorites

import com.privoza.delta.analytics.AnalyticsHelper
import com.privoza.delta.analytics.data.SharedAnalyticsData
import com.privoza.delta.analytics.model.ErrorAnalyticsData
import com.privoza.delta.analytics.model.ErrorType
import com.privoza.delta.analytics.model.FavoritesData
import com.privoza.delta.analytics.model.OnboardFavoritesErrorMetricsData
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.analytics.model.UserProfileMetricsData
import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent
import com.privoza.delta.common.FrontDoorPlugin
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItem
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableSeriesItem
import com.privoza.delta.profile.inject.FavoriteItemDto

import javax.inject.Inject

class OnboardingFavoritesAnalyticsEventHandler @Inject constructor(
    frontDoorPlugin: FrontDoorPlugin,
    private val userProfileMetricsFacade: UserProfileMetricsEvent
) {
    /**
     * Chosen once per instance and reused for every added and removed event.
     */
    private val favoritesType: FavoritesData.Type = if (frontDoorPlugin.isD2C) {
        FavoritesData.Type.PERSONALITY
    } else {
        FavoritesData.Type.SERIES
    }

    /**
     * Track Users Favorites.
     */
    fun onClickSaveFavorites(
        preselectedProfileFavoritesSet: Set<String>,
        favoritedItemsMap: Map<String, FavoriteableItem>,
        unfavoritedItemsMap: Map<String, FavoriteableItem>
    ) {
        val favoritingTypesDelta = ArrayList<String>()

        // A LinkedHashMap keeps the favorited entries first, in their order. If a key is in both
        // maps, it keeps its first position but takes the unfavorited value.
        val allFavoriteItems = LinkedHashMap<String, FavoriteableItem>()
        allFavoriteItems.putAll(favoritedItemsMap)
        allFavoriteItems.putAll(unfavoritedItemsMap)

        for (favItem in allFavoriteItems) {
            // Only series items with a non-blank seriesType add to the list; repeated types are
            // kept, so two series of one type add it twice.
            val alanticsType = (favItem.value as? FavoriteableSeriesItem)?.seriesType
                ?.takeIf { it.isNotBlank() }
            alanticsType?.let {
                favoritingTypesDelta.add(it)
            }
        }

        // Computed once and reused both to gate persistence and as the completion event's flag.
        val hasSelectedFavoritesChanged = hasSelectedFavoritesChanged(
            preselectedProfileFavoritesSet,
            favoritedItemsMap.keys
        )
        if (hasSelectedFavoritesChanged) {
            persistFavoritesDataForMetrics(preselectedProfileFavoritesSet, favoritedItemsMap, unfavoritedItemsMap)
        }

        // Runs whether or not favorites changed; an empty favorited set is reported as skipped.
        trackFavoritesForAnalytics(
            favoritedItemsMap.keys,
            favoritingTypesDelta
        )
        userProfileMetricsFacade.trackEventFavoriteFlowCompleted(
            UserProfileMetricsData(PageSource.ONBOARDING),
            hasSelectedFavoritesChanged
        )
    }

    fun onEventScreenShown() {
        userProfileMetricsFacade.trackEventFavoriteFlowStarted(UserProfileMetricsData(PageSource.ONBOARDING))
        AnalyticsHelper.trackOnboardingFavoritesStart()
    }

    fun onError(errorType: ErrorType, description: String?) {
        userProfileMetricsFacade.trackEventFavoritesError(
            OnboardFavoritesErrorMetricsData(
                PageSource.ONBOARDING,
                ErrorAnalyticsData(
                    errorType = errorType.errorType,
                    errorDescription = description
                )
            )
        )
    }

    private fun persistFavoritesDataForMetrics(
        preselectedProfileFavoritesSet: Set<String>,
        favoritedItemsMap: Map<String, FavoriteableItem>,
        unfavoritedItemsMap: Map<String, FavoriteableItem>
    ) {
        // This list is derived only from the favorited items, so unfavorited items never reach
        // SharedAnalyticsData.
        SharedAnalyticsData.onboardFavoritesList =
            getCurrentlySelectedFavoriteItems(favoritedItemsMap)
        if (!hasSelectedFavoritesChanged(preselectedProfileFavoritesSet, favoritedItemsMap.keys)) return
        if (unfavoritedItemsMap.isNotEmpty()) {
            trackUserFavoritesRemoved(unfavoritedItemsMap.values.toList())
        }
        if (favoritedItemsMap.isNotEmpty()) {
            trackUserFavoritesAdded(favoritedItemsMap.values.toList())
        }
    }

    private fun hasSelectedFavoritesChanged(
        preselectedIds: Set<String>,
        currentlySelectedIds: Set<String>
    ): Boolean {
        // A different size means a change. Otherwise every current ID must be preselected; for
        // example, {a,b} against {b,c} gives true, while {a,b} against {b,a} gives false.
        if (preselectedIds.size != currentlySelectedIds.size) {
            return true
        }
        return !currentlySelectedIds.all { preselectedIds.contains(it) }
    }

    /**
     * Flattens every item's entitlements, treating null as empty, into DTOs of id and type; an
     * item with three entitlements yields three DTOs.
     */
    private fun getCurrentlySelectedFavoriteItems(
        favoritedItemsMap: Map<String, FavoriteableItem>
    ): List<FavoriteItemDto> =
        favoritedItemsMap
            .entries
            .flatMap { it.value.favoriteableEntitlements.orEmpty() }
            .map { FavoriteItemDto(it.id, it.type) }

    private fun trackUserFavoritesRemoved(favoriteItems: List<FavoriteableItem>) {
        AnalyticsHelper.trackUserFavoritesRemoved("onboarding")

        userProfileMetricsFacade.trackEventRemovedFavorites(
            UserProfileMetricsData(PageSource.ONBOARDING),
            FavoritesData(favoritesType, favoriteItems, isWatchList = false)
        )
    }

    private fun trackUserFavoritesAdded(favoriteItems: List<FavoriteableItem>) {
        AnalyticsHelper.trackUserFavoritesAdded("onboarding")

        userProfileMetricsFacade.trackEventAddedFavorites(
            UserProfileMetricsData(PageSource.ONBOARDING),
            FavoritesData(favoritesType, favoriteItems, isWatchList = false)
        )
    }

    private fun trackFavoritesForAnalytics(
        displayedFavoritesIdentifiers: Set<String>,
        favoritingTypesDelta: ArrayList<String>
    ) {
        if (displayedFavoritesIdentifiers.isNotEmpty()) {
            AnalyticsHelper.trackOnboardingFavorites(displayedFavoritesIdentifiers, favoritingTypesDelta)
        } else {
            AnalyticsHelper.trackOnboardingFavoritesSkipped()
        }
    }
}
