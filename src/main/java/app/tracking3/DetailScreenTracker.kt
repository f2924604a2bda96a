package app.tracking3

import android.content.Context
import analytics.report.DetailScreenMetricsFacade
import app.analytics.segment.UserProfileMetricsFacade
import app.analytics3.AnalyticsTracker
import app.analytics5.CompositeDownloadReporter
import app.startup.PageTracker
import campaign.resolveAppComponent
import app.metrics.ButtonLinkSelectedMetricData
import app.metrics.ChangeNotificationsStatusData
import app.metrics.DetailPageContentSectionMetricsData
import app.metrics.DetailPageViewedMetricsData
import app.metrics.DownloadMetricsData
import app.metrics.FavoritesData
import app.metrics.PageSource
import app.metrics.UserProfileMetricsData
import notifications.SubscriptionTracker

/**
 * Coordinates metric reporting for detail screen events, including:
 * - Page view tracking
 * - Favorite toggling
 * - Subscription management
 * - Notification status updates
 *
 * Bridges between UI actions and analytics destinations.
 *
 * @property detailScreenMetricsFacade Handles scoped metrics related to detail screen content.
 * @property userProfileMetricsFacade Handles user-specific metrics like favorites.
 * @property notificationStatusMetricsFacade Tracks notification status changes for subscriptions.
 */
class DetailScreenTracker(
    private val detailScreenMetricsFacade: DetailScreenMetricsFacade,
    private val userProfileMetricsFacade: UserProfileMetricsFacade,
    private val notificationStatusMetricsFacade: SubscriptionTracker,
) {

    /**
     * Reporter owned by this tracker instance and shared by every trackPageView call on it.
     */
    private val deltaTracker = CompositeDownloadReporter()

    /**
     * Fields stay as fallbacks when data is missing: no page type gives a null landing page and
     * "no page name"; a type without a title gives a landing page but still "no page name". For
     * type "movie" and title "Heat" this yields "delta:movie:landing" and
     * "delta:android:detail:movie:Heat".
     */
    private fun buildPageEvent(contentMetrics: DetailPageContentSectionMetricsData?): ButtonLinkSelectedMetricData {
        val pageType = contentMetrics?.detailPageType
        val pageTitle = contentMetrics?.detailPageTitle

        var landingPageName: String? = null
        var pageName = "no page name"
        if (pageType != null) {
            landingPageName = "delta:%s:landing".format(pageType)
            if (pageTitle != null) {
                pageName = "delta:android:detail:%s:%s".format(pageType, pageTitle)
            }
        }
        return ButtonLinkSelectedMetricData(
            section = "Watchlist",
            pageName = pageName,
            landingPageName = landingPageName
        )
    }

    /**
     * Passes the metrics on as given, including null.
     */
    fun onDetailLoaded(contentMetrics: DetailPageContentSectionMetricsData?) {
        detailScreenMetricsFacade.trackDetailLoaded(contentMetrics)
    }

    /**
     * Reports [DownloadMetricsData] for the given content with the detail page as source.
     */
    fun trackPageView(contentId: String?) {
        deltaTracker.reportAdded(
            DownloadMetricsData(
                PageSource.DETAIL_PAGE,
                contentId
            )
        )
    }

    /**
     * Tracks when a detail screen is opened with contextual metadata.
     *
     * @param context Context used for page tracking and the section-visited attribute; skipped when null.
     * @param viewedMetrics Metric data associated with the page view.
     * @param contentMetrics Content section metrics of the detail page.
     * @param isFirstView Passed on to the detail screen metrics.
     * @param isDeeplink Whether the screen was opened from a deep link.
     * @param pageName Name of the detail page, used for the visited sections attribute.
     */
    fun trackDetailOpened(
        context: Context?,
        viewedMetrics: DetailPageViewedMetricsData?,
        contentMetrics: DetailPageContentSectionMetricsData?,
        isFirstView: Boolean,
        isDeeplink: Boolean,
        pageName: String?
    ) {
        // Page-state tracking needs both content metrics and a context, while the facade call
        // needs only content metrics, so a null context skips just the first.
        contentMetrics?.let {
            context?.let { ctx ->
                PageTracker.trackDetailDefaultPageState2(
                    ctx,
                    it.detailPageType,
                    it.detailPageTitle,
                    it.collectionType,
                    it.collectionTitle,
                    playListLength = it.playListLength,
                )
            }
            detailScreenMetricsFacade.trackDetailOpened(it, isFirstView, isDeeplink)
        }
        // Runs even when pageName is null or empty; the section-visited attribute below still uses
        // it.
        AnalyticsTracker.warnSectionParamsEmpty("Detail Page", pageName)
        // A null pageName becomes "", giving the attribute " detail page"; otherwise the name is
        // lowercased and trimmed, so "  Movies " becomes "movies detail page".
        context?.let {
            resolveAppComponent(it)
                .userAttributes()
                .setAttribute(
                    "App Sections Visited",
                    "${pageName.orEmpty().lowercase().trim()} detail page"
                )
        }
    }

    /**
     * Tracks favorite toggle an item.
     *
     * @param isAdding True if the item is being added; false if removed.
     */
    fun trackFavoriteToggle(
        isAdding: Boolean,
        isDeeplink: Boolean,
        favoritesData: FavoritesData,
        contentMetrics: DetailPageContentSectionMetricsData?
    ) {
        // A deep link wins over the detail page as the source for both add and remove events.
        val source = if (isDeeplink) PageSource.DEEPLINK else PageSource.DETAIL_PAGE
        // Each direction sends two events: a page event built from the content metrics and a
        // details event carrying the source and favorites data.
        if (isAdding) {
            userProfileMetricsFacade.trackAddToFavorites(buildPageEvent(contentMetrics))
            userProfileMetricsFacade.trackAddToFavoritesDetails(
                UserProfileMetricsData(source),
                favoritesData
            )
        } else {
            userProfileMetricsFacade.trackRemoveFromFavorites(buildPageEvent(contentMetrics))
            userProfileMetricsFacade.trackRemoveFromFavoritesDetails(
                UserProfileMetricsData(source),
                favoritesData
            )
        }
    }

    /**
     * Both directions send the same payload, always sourced from the detail page; only the method
     * called differs.
     */
    fun trackNotificationStatus(on: Boolean, contentId: String?) {
        val data = ChangeNotificationsStatusData(PageSource.DETAIL_PAGE, contentId)
        if (on) notificationStatusMetricsFacade.onSubscriptionAdded(data) else notificationStatusMetricsFacade.onSubscriptionRemoved(data)
    }
}
