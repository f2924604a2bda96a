/*
 * Tracks the onboarding favorites flow, from screen shown through save or error. The facade and
 * AnalyticsHelper are both fed. On save, the handler reads the repository's pre-selected, selected
 * and unselected favorites. It rebuilds the shared onboarding favorites list in
 * SharedAnalyticsData, then sends added and removed events only when the selected set differs from
 * the pre-selected one. After that it always sends the selection or skip call and the
 * flow-completed event. The favorite type is fixed when the handler is built, and this handler
 * holds no other state.
 */
package com.privoza.delta.eventhandler

import com.privoza.delta.analytics.AnalyticsHelper
import com.privoza.delta.analytics.data.SharedAnalyticsData
import com.privoza.delta.analytics.model.FavoriteEvent
import com.privoza.delta.common.FrontDoorPlugin
import com.privoza.delta.commonuilib.eventhandler.BaseEventHandler
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItem
import com.privoza.delta.profile.inject.FavoriteItemDto
import com.privoza.delta.analytics.model.ErrorAnalyticsData
import com.privoza.delta.analytics.model.ErrorType
import com.privoza.delta.analytics.model.FavoritesData
import com.privoza.delta.analytics.model.OnboardFavoritesErrorMetricsData
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.analytics.model.UserProfileMetricsData
import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent
import com.privoza.delta.onboarding.favorites.foundation.viewmodel.FavoritesRepository

/**
 * Tracks onboarding favorites screen views, saves and errors; the D2C flag fixes the favorite type
 * once at construction.
 */
class OnboardingFavoritesScreenEventHandler(
    frontDoorPlugin: FrontDoorPlugin,
    private val userProfileMetricsFacade: UserProfileMetricsEvent
) : BaseEventHandler() {

    /**
     * Computed once, so a change to frontDoorPlugin.isD2C after construction does not affect the
     * events this handler sends.
     */
    private val favoriteType: FavoritesData.Type =
        if (frontDoorPlugin.isD2C) FavoritesData.Type.PERSONALITY else FavoritesData.Type.SERIES

    private fun trackFavoriteChanges(
        profileCachedFavorites: List<FavoriteItemDto>,
        favoritesRepository: FavoritesRepository
    ) {
        // The shared list is overwritten before the unchanged check, so it is refreshed even when
        // no add or remove events follow.
        SharedAnalyticsData.onboardFavoritesList = buildUpdatedFavorites(profileCachedFavorites, favoritesRepository)
        val finalSelectedIds = favoritesRepository.getFavorites().keys
        // If the final selected ids equal the pre-selected ids as sets, no add or remove events
        // are sent, even if the user toggled items and then toggled them back.
        if (isSelectionUnchanged(favoritesRepository.getPreSelectedFavorites().keys, finalSelectedIds)) {
            return
        }
        // The full current maps are sent, not only what changed since the pre-selection: every
        // selected favorite is reported as added.
        val removedFavorites = favoritesRepository.getUnfavorites()
        val selectedFavorites = favoritesRepository.getFavorites()
        // Each list is sent only when it is non-empty, so a save that clears every favorite sends
        // only the removed event.
        if (removedFavorites.isNotEmpty()) {
            trackFavoritesRemoved(removedFavorites.values.toList())
        }
        if (selectedFavorites.isNotEmpty()) {
            trackFavoritesAdded(selectedFavorites.values.toList())
        }
    }

    private fun trackFavoritingSelection(displayedFavoritesIdentifiers: Set<String>, favoritingTypesDelta: ArrayList<String>) {
        // An empty selection is reported as a skip, and in that case the types delta is not sent.
        if (displayedFavoritesIdentifiers.isNotEmpty()) {
            AnalyticsHelper.trackOnboardingFavorites(displayedFavoritesIdentifiers, favoritingTypesDelta)
        } else {
            AnalyticsHelper.trackOnboardingFavoritesSkipped()
        }
    }

    private fun trackFavoritesAdded(favoriteItems: List<FavoriteableItem>) {
        // AnalyticsHelper gets only the fixed source label; the items go only to the facade.
        AnalyticsHelper.trackUserFavoritesAdded("onboarding")
        val favoritesData = FavoritesData(favoriteType, favoriteItems, false)
        userProfileMetricsFacade.trackEventAddedFavorites(UserProfileMetricsData(PageSource.ONBOARDING), favoritesData)
    }

    private fun trackFavoritesRemoved(favoriteItems: List<FavoriteableItem>) {
        AnalyticsHelper.trackUserFavoritesRemoved("onboarding")
        val favoritesData = FavoritesData(favoriteType, favoriteItems, false)
        userProfileMetricsFacade.trackEventRemovedFavorites(UserProfileMetricsData(PageSource.ONBOARDING), favoritesData)
    }

    // Drops removed favorites from the cached list and appends entitlements of newly selected ones.
    fun buildUpdatedFavorites(
        profileCachedFavorites: List<FavoriteItemDto>?,
        favoritesRepository: FavoritesRepository
    ): List<FavoriteItemDto> {
        // The result is built by removing unfavorited ids from the cached list and then adding
        // entitlements for selected items not already present.
        val removedFavorites = favoritesRepository.getUnfavorites()
        val selectedFavorites = favoritesRepository.getFavorites()
        // A null cached list starts from an empty list, so the result then holds only the new
        // selections' entitlements.
        val favorites = profileCachedFavorites
            ?.filter { !removedFavorites.containsKey(it.id) }
            ?.toMutableList()
            ?: ArrayList()
        // Ids are taken after filtering, so an item that was removed and then selected again is
        // added back through its entitlements.
        val favoriteIds = favorites.map { it.id }.toSet()
        // map is used only for its side effect on favorites; selections whose entitlements are
        // null add nothing. Example: cached [A, B], unfavorites {B}, favorites {A, C} where C has
        // entitlements [c1, c2]; the result is [A, c1, c2].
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
     * Checks set equality: the sizes must match and every final id must appear in the pre-selected
     * set. For example, {a, b} and {b, a} give true, {a} and {a, b} give false, and two empty sets
     * give true.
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

    fun onClickSaveFavorites(
        profileCachedFavorites: List<FavoriteItemDto>,
        favoriteUserChanges: Map<String, FavoriteEvent>,
        favoritesRepository: FavoritesRepository,
        favoritingTypesDelta: ArrayList<String>,
        userSelectedSaved: Boolean
    ) {
        // With no recorded user changes, the shared list and the add and remove events are skipped
        // entirely.
        if (favoriteUserChanges.isNotEmpty()) {
            trackFavoriteChanges(profileCachedFavorites, favoritesRepository)
        }
        // This and the completion event are sent on every save, whether or not anything changed.
        trackFavoritingSelection(favoritesRepository.getFavorites().keys, favoritingTypesDelta)
        userProfileMetricsFacade.trackEventFavoriteFlowCompleted(UserProfileMetricsData(PageSource.ONBOARDING), userSelectedSaved)
    }

    fun onError(errorType: ErrorType, description: String?) {
        val errorAnalyticsData = ErrorAnalyticsData(errorType.errorType, description)
        // Errors are always attributed to the onboarding page source.
        val errorMetricsData = OnboardFavoritesErrorMetricsData(PageSource.ONBOARDING, errorAnalyticsData)
        userProfileMetricsFacade.trackEventFavoritesError(errorMetricsData)
    }

    /**
     * Showing the screen also reports onboarding start to the legacy tracker.
     */
    fun onEventScreenShown() {
        userProfileMetricsFacade.trackEventFavoriteFlowStarted(UserProfileMetricsData(PageSource.ONBOARDING))
        AnalyticsHelper.trackOnboardingFavoritesStart()
    }
}
