/*
 * Reports detail-screen analytics: watchlist clicks, favorites changes and screen loads become
 * event or screen requests sent to the chosen analytics providers, and some also become campaign
 * events. Each method builds its own attributes map and lowercases the title through
 * normalizeTitle. It gets its tracker from the supplier or provider at call time instead of
 * holding it. No state is kept between calls, so the methods can run in any order.
 */
package tracking

import analytics.core.AnalyticsProvider.ADOBE
import analytics.core.AnalyticsProvider.APPSFLYER
import analytics.core.AnalyticsProvider.CHART_BEAT
import analytics.core.AnalyticsProvider.HEAP
import analytics.core.TrackEventRequest
import app.analytics.model.ScreenTrackRequest
import app.analytics6.ActivityTracker
import app.analytics6.AnalyticsTracker
import app.di5.Supplier
import app.inject.Provider
import campaign.CampaignEventTracker

class DetailsEventTracker(
    private val foxEventTracker: Supplier<AnalyticsTracker>,
    private val foxScreenTracker: Supplier<ActivityTracker>,
    private val campaignEventTracker: Provider<CampaignEventTracker>
) : DetailActionsRepository {

    /**
     * Kotlin's lowercase() uses the invariant locale, so "My Show" becomes "my show" whatever the
     * device locale is.
     */
    private fun normalizeTitle(title: String): String {
        return title.lowercase()
    }

    /**
     * Uses the same attributes as trackWatchlistButtonClick and differs only in event name; both
     * go to AppsFlyer alone.
     */
    override suspend fun trackWatchlistButtonUnselected(title: String, type: String) {
        val eventBuilder = TrackEventRequest.Builder()
        eventBuilder.setEventName("watchlist_button_unselected_click")
        val attributes =
            mapOf(
                "page_name" to normalizeTitle(title),
                "page_type" to type,
                "page_button_text" to "Watchlist"
            )
        eventBuilder.setAttributes(attributes)
        foxEventTracker.get().trackEvent(eventBuilder.build(), APPSFLYER)
    }

    /**
     * Matches trackFavoritesRemoved key for key, with the event name and title value marking an
     * addition; it goes to AppsFlyer, Adobe and Heap.
     */
    override suspend fun trackFavoritesAdded(title: String, type: String) {
        val eventBuilder = TrackEventRequest.Builder()
        eventBuilder.setEventName("favorites_added")
        val attrs = buildMap {
            put("title", "added_to_watchlist")
            put("item_titles", normalizeTitle(title))
            put("item_type", type)
            put("source", "detail_screen_source")
        }
        eventBuilder.setAttributes(attrs)
        foxEventTracker.get().trackEvent(eventBuilder.build(), APPSFLYER, ADOBE, HEAP)
    }

    override suspend fun trackDetailsScreenLoaded(
        title: String,
        type: String,
        collectionTitle: String,
        collectionType: String,
        isCached: Boolean,
        isLanding: Boolean
    ) {
        val attributes = mapOf(
            "collection_title" to collectionTitle,
            "collection_type" to collectionType
        )
        val screenTrackRequest = ScreenTrackRequest(
            "details_screen_loaded",
            screenType = type,
            screenName = normalizeTitle(title),
            attributes = attributes
        )

        // Only a fresh, non-cached landing load reaches AppsFlyer and Heap and sends a campaign
        // event; with type "series" and title "My Show", page_name is
        // "delta:android:detail:series:my show".
        if (isCached.not() && isLanding) {
            foxScreenTracker.get().doTrackScreen(screenTrackRequest, APPSFLYER, HEAP)
            val campaignEventName = "Detail Page Default State"
            val campaignProperties = mapOf(
                "page_name" to "delta:android:detail:${type}:${normalizeTitle(title)}",
                "page_type" to "delta:${type}:landing"
            )
            campaignEventTracker.get().trackCampaignEvent(campaignEventName, campaignProperties)
        }
        // Chartbeat gets every load, whether cached or not and landing or not, so a fresh landing
        // load sends the same request twice.
        foxScreenTracker.get().doTrackScreen(screenTrackRequest, CHART_BEAT)
    }

    override suspend fun trackDetailsScreenSelectedLoaded(
        title: String,
        type: String,
        collectionTitle: String,
        collectionType: String,
        selectedName: String,
        selectedItemLength: String
    ) {
        val attributes = mapOf(
            "collection_title" to collectionTitle,
            "collection_type" to collectionType,
            "selected_name" to selectedName,
            "selected_item_length" to selectedItemLength
        )
        // This call has no gating: every call reports to AppsFlyer and Chartbeat and then sends a
        // campaign event.
        foxScreenTracker.get().doTrackScreen(
            ScreenTrackRequest(
                "details_screen_selected_loaded",
                screenType = type,
                screenName = normalizeTitle(title),
                attributes = attributes
            ),
            APPSFLYER,
            CHART_BEAT
        )

        val campaignEventName = "Detail Page Menu Item"
        // Here the title comes before the type, the reverse of the landing event, and selectedName
        // keeps its case, for example "delta:android:detail:my show:series:Episodes".
        val campaignProperties = mapOf(
            "page_name" to "delta:android:detail:${normalizeTitle(title)}:$type:$selectedName",
            "page_type" to "detail:${type}:playlist-detail"
        )
        campaignEventTracker.get().trackCampaignEvent(campaignEventName, campaignProperties)
    }

    override suspend fun trackFavoritesRemoved(title: String, type: String) {
        val eventBuilder = TrackEventRequest.Builder()
        eventBuilder.setEventName("favorites_removed")
        val attrs = buildMap {
            put("title", "removed_from_watchlist")
            put("item_titles", normalizeTitle(title))
            put("item_type", type)
            put("source", "detail_screen_source")
        }
        eventBuilder.setAttributes(attrs)
        foxEventTracker.get().trackEvent(eventBuilder.build(), APPSFLYER, ADOBE, HEAP)
    }

    override suspend fun trackWatchlistButtonClick(title: String, type: String) {
        val eventBuilder = TrackEventRequest.Builder()
        eventBuilder.setEventName("watchlist_button_click")
        val attributes =
            mapOf(
                "page_name" to normalizeTitle(title),
                "page_type" to type,
                "page_button_text" to "Watchlist"
            )
        eventBuilder.setAttributes(attributes)
        foxEventTracker.get().trackEvent(eventBuilder.build(), APPSFLYER)
    }
}
