/*
 * Turns user actions on the detail screen into analytics calls: favorites, page load, section
 * load, download taps and notification toggles. Each method builds a small metrics data object
 * tagged with a page source. It hands that object to one of four reporters: the two injected event
 * interfaces for user-profile and detail-screen events, or the download and notification facades
 * the class creates itself. The handler keeps no state beyond these reporters, so its methods can
 * be called in any order and any number of times.
 */
package com.privoza.delta.eventhandler

import android.content.Context
import com.privoza.delta.analytics.AnalyticsHelper
import com.privoza.delta.analytics.model.ChangeNotificationsStatusData
import com.privoza.delta.analytics.model.DetailPageContentSectionMetricsData
import com.privoza.delta.analytics.model.DetailPageViewedMetricsData
import com.privoza.delta.analytics.model.DownloadMetricsData
import com.privoza.delta.analytics.model.FavoritesData
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.analytics.model.UserProfileMetricsData
import com.privoza.delta.analytics.reporter.detailscreen.DetailScreenMetricsEvent
import com.privoza.delta.analytics.reporter.download.DownloadVideoMetricsFacade
import com.privoza.delta.analytics.reporter.notificationstatus.NotificationStatusMetricsFacade
import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent
import com.privoza.delta.common.CommonStringsProvider
import com.privoza.delta.utilities.AnalyticPageViewStateHelper
import javax.inject.Inject

class DetailScreenEventHandler @Inject constructor(
    private val detailScreenMetricsFacade: DetailScreenMetricsEvent,
    private val userProfileMetricsFacade: UserProfileMetricsEvent
) {

    /**
     * Built directly rather than injected, so it cannot be swapped through the constructor; the
     * same holds for the notification facade below.
     */
    private val downloadVideoMetricsFacade = DownloadVideoMetricsFacade()
    private val notificationStatusMetricsFacade = NotificationStatusMetricsFacade()

    /**
     * isFavorite picks added or removed, while isFavoriteDeeplink only sets the page source. For
     * example, a removal from a deeplink is reported as removed with source DEEPLINK.
     */
    fun onFavoritesChanged(isFavorite: Boolean, isFavoriteDeeplink: Boolean, favoritesData: FavoritesData) {

        val favoriteSource = if (isFavoriteDeeplink) PageSource.DEEPLINK else PageSource.DETAIL_PAGE
        val userProfileMetricsData = UserProfileMetricsData(favoriteSource)

        if (isFavorite) {
            userProfileMetricsFacade.trackEventAddedFavorites(userProfileMetricsData, favoritesData)
        } else {
            userProfileMetricsFacade.trackEventRemovedFavorites(userProfileMetricsData, favoritesData)
        }
    }

    /**
     * The page-state helper and the detail facade run only when section data is non-null, and the
     * helper also needs a non-null context. The page-viewed event and section tracking run on
     * every call, passing a null show item and recommendation id when the viewed data is null.
     * hasPlaylist and hasSeasonOrSeries default to false and reach only the detail facade.
     */
    fun onDetailScreenLoaded(
        context: Context?,
        detailPageViewedMetricsData: DetailPageViewedMetricsData?,
        detailPageContentSectionMetricsData: DetailPageContentSectionMetricsData?,
        hasPlaylist: Boolean = false,
        hasSeasonOrSeries: Boolean = false,
        sectionName: String?
    ) {
        detailPageContentSectionMetricsData?.let { detailPageMetricsContentData ->
            context?.let {
                AnalyticPageViewStateHelper.trackDetailDefaultPageState(
                    it,
                    detailPageMetricsContentData.detailPageType,
                    detailPageMetricsContentData.detailPageTitle,
                    detailPageMetricsContentData.collectionType,
                    detailPageMetricsContentData.collectionTitle,
                    detailPageMetricsContentData.playListLength
                )
            }

            detailScreenMetricsFacade.onDetailScreenLoaded(detailPageMetricsContentData, hasPlaylist, hasSeasonOrSeries)
            CommonStringsProvider
        }
        AnalyticsHelper.trackDetailPageViewedEvent(
            detailPageViewedMetricsData?.showItem,
            detailPageViewedMetricsData?.recommendationId
        )
        // The section label is fixed to "Detail Page"; sectionName may be null and is passed
        // through as given.
        AnalyticsHelper.trackSection("Detail Page", sectionName)
    }

    /**
     * Unlike onDetailScreenLoaded, null section data is not filtered here but handed straight to
     * the facade.
     */
    fun onDetailContentSectionLoaded(detailPageContentSectionMetricsData: DetailPageContentSectionMetricsData?) {
        detailScreenMetricsFacade.onDetailScreenSectionLoaded(detailPageContentSectionMetricsData)
    }

    /**
     * Source is always DETAIL_PAGE, which separates these taps from the overlay handler's
     * DOWNLOAD_OVERLAY downloads.
     */
    fun onDetailDownloadVideoClicked(videoTitle: String?) {
        val downloadMetricsData = DownloadMetricsData(source = PageSource.DETAIL_PAGE, videoTitle = videoTitle)
        downloadVideoMetricsFacade.trackAddedDownload(downloadMetricsData)
    }

    /**
     * Both branches send the same DETAIL_PAGE payload; only isEnabled chooses subscribed or
     * unsubscribed.
     */
    fun onNotificationToggled(isEnabled: Boolean, videoTitle: String?) {
        val changeNotificationsStatusData =
            ChangeNotificationsStatusData(source = PageSource.DETAIL_PAGE, videoTitle = videoTitle)
        if (isEnabled) {
            notificationStatusMetricsFacade.trackSubscribedNotification(changeNotificationsStatusData)
        } else {
            notificationStatusMetricsFacade.trackUnsubscribedNotification(changeNotificationsStatusData)
        }
    }
}
