/*
 * Turns the outcome of the favorites onboarding step into analytics calls. onFavoritesChanged
 * takes the preselected ids plus the favorited and unfavorited items and decides whether the
 * selection differs from the preselection. Removals and additions are reported only when it does,
 * while the onboarding result and the change flag are always reported. The favorite source type is
 * fixed per instance at construction from the feature flag.
 */
package app.onboarding4

import app.analytics.segment.UserProfileMetricsFacade
import app.analytics3.AnalyticsTracker
import app.analytics8.AnalyticsContextImpl
import app.di2.FavoriteItemDto
import app.metrics.ErrorAnalyticsData
import app.metrics.FavoritesData
import app.metrics.HomeAnalytics
import app.metrics.OnboardFavoritesErrorMetricsData
import app.metrics.PageSource
import app.metrics.UserProfileMetricsData
import com.privoza.delta.common.EnvironmentSettings
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItem
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableSeriesItem

class FavoritesOnboardingTracker(
    frontDoorPlugin: EnvironmentSettings,
    private val userProfileMetricsFacade: UserProfileMetricsFacade
) {

    /**
     * PERSONALITY when the feature is enabled, otherwise SERIES; this value goes into every added
     * and removed report.
     */
    private val sourceType = when {
        frontDoorPlugin.isFeatureEnabled() -> FavoritesData.FavoriteSourceType.PERSONALITY
        else -> FavoritesData.FavoriteSourceType.SERIES
    }

    /**
     * One dto per entitlement across all favorited items. Items with null entitlements add none,
     * so two items with 2 and 0 entitlements give 2 dtos.
     */
    private fun collectEntitlements(favoritedItemsMap: Map<String, FavoriteableItem>): List<FavoriteItemDto> {

        return favoritedItemsMap.entries.flatMap { entry ->
            entry.value.favoriteableEntitlements?.map { entitlement ->
                FavoriteItemDto(entitlement.id, entitlement.type)
            } ?: emptyList()
        }

    }

    /**
     * Sets of different sizes count as changed. With equal sizes, the result is true only if some
     * favorited id is missing from the preselection: {b,a} against {a,b} gives false, and {a,c}
     * against {a,b} gives true.
     */
    private fun isPreselectionChanged(
        preselectedProfileFavoritesSet: Set<String>,
        key: Set<String>
    ): Boolean {

        return when (preselectedProfileFavoritesSet.size) {

            key.size -> {
                val hasNonPreselectedFavorites = key.any { id ->
                    !preselectedProfileFavoritesSet.contains(id)
                }

                hasNonPreselectedFavorites
            }

            else -> true
        }

    }

    fun onFavoritesChanged(
        preselectedProfileFavoritesSet: Set<String>,

        favoritedItemsMap: Map<String, FavoriteableItem>,
        unfavoritedItemsMap: Map<String, FavoriteableItem>
    ) {
        val seriesTypes = arrayListOf<String>()

        // Unfavorited entries are put last, so an id present in both maps keeps the unfavorited
        // item.
        val allFavorites = LinkedHashMap<String, FavoriteableItem>().apply {
            putAll(favoritedItemsMap)
            putAll(unfavoritedItemsMap)
        }

        // Non-blank series types are gathered from favorited and unfavorited series items alike,
        // and duplicates are kept.
        allFavorites.entries.filter { it.value is FavoriteableSeriesItem }.forEach { entry ->
            (entry.value as? FavoriteableSeriesItem)?.let { item ->
                item.seriesType?.takeIf { it.isNotBlank() }?.let { seriesTypes.add(it) }
            }
        }

        val isSelectionChanged = isPreselectionChanged(
            preselectedProfileFavoritesSet = preselectedProfileFavoritesSet,
            key = favoritedItemsMap.keys
        )

        if (isSelectionChanged) {
            handleChanges(
                preselectedSet = preselectedProfileFavoritesSet,
                favoritedItemsMap = favoritedItemsMap,
                unfavoritedItemsMap = unfavoritedItemsMap
            )
        }

        syncSeriesTypes(
            favoritedIds = favoritedItemsMap.keys,
            seriesTypes = seriesTypes
        )

        userProfileMetricsFacade.trackFavoritesChanged(
            UserProfileMetricsData(PageSource.ONBOARDING),
            isSelectionChanged
        )
    }

    /**
     * A non-empty favorites set is reported with the collected series types. An empty set reports
     * the onboarding as skipped.
     */
    private fun syncSeriesTypes(favoritedIds: Set<String>, seriesTypes: ArrayList<String>) {
        when {
            favoritedIds.isNotEmpty() -> {
                AnalyticsTracker.trackOnboardingFavorites(favoritedIds, seriesTypes)
            }

            else -> {
                AnalyticsTracker.trackOnboardingFavoritesSkipped()
            }
        }
    }

    /**
     * Only errorType's errorValue goes into the report, and errorMessage may be null.
     */
    fun onFavoriteError(errorType: HomeAnalytics, errorMessage: String?) {
        userProfileMetricsFacade.trackFavoriteError(
            OnboardFavoritesErrorMetricsData(
                PageSource.ONBOARDING,
                ErrorAnalyticsData(errorType.errorValue, errorMessage)
            )
        )
    }

    fun onFavoritesCleared() {
        userProfileMetricsFacade.trackFavoritesCleared(
            UserProfileMetricsData(PageSource.ONBOARDING)
        )

        AnalyticsTracker.trackOnboardingStart()

    }

    /**
     * Queues the favorited items' entitlement dtos as pending events, then reports removals before
     * additions. An empty map produces no report for its side.
     */
    private fun handleChanges(
        preselectedSet: Set<String>,
        favoritedItemsMap: Map<String, FavoriteableItem>,
        unfavoritedItemsMap: Map<String, FavoriteableItem>
    ) {
        AnalyticsContextImpl.setPendingEvents(collectEntitlements(favoritedItemsMap))
        val isSelectionChanged = isPreselectionChanged(
            preselectedSet,
            favoritedItemsMap.keys
        )

        if (!isSelectionChanged) return

        if (unfavoritedItemsMap.isNotEmpty()) {
            removeFavorites(unfavoritedItemsMap.values.toList())
        }

        if (favoritedItemsMap.isNotEmpty()) {
            addFavorites(favoritedItemsMap.values.toList())
        }
    }

    private fun addFavorites(list: List<FavoriteableItem>) {
        AnalyticsTracker.trackAddedFavorites("onboarding")
        val favoritesData = FavoritesData(sourceType, list, false);
        userProfileMetricsFacade.trackFavoritesAdded(
            UserProfileMetricsData(PageSource.ONBOARDING), favoritesData
        )
    }

    private fun removeFavorites(list: List<FavoriteableItem>) {
        AnalyticsTracker.trackRemovedFavorites("onboarding")

        val favoritesData = FavoritesData(sourceType, list, false);
        userProfileMetricsFacade.trackFavoritesRemoved(
            UserProfileMetricsData(PageSource.ONBOARDING), favoritesData
        )

    }
}
