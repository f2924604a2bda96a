/*
 * Reports only channel landings to Adobe; section and collection calls do nothing. For a channel,
 * the genre is formatted into the page name and the current context map is read from
 * AdobeContextProvider. Both are packed, with the page collection length as an extra context, into
 * one AdobeMetricsEvent that is dispatched to the sink.
 */
package app.analytics9

import android.content.Context
import app.analytics11.AdobeMetricsEvent
import app.analytics11.AnalyticsSink
import app.analytics8.AnalyticsDataProvider
import app.metrics.ChannelLandingMetricsData
import com.privoza.delta.analytics.model.CollectionItemsAvailableMetricsData
import app.metrics.SectionLandingMetricsData
import app.network3.ProfileManager
import app.adobe.AdobeContextProvider

/**
 * Adobe metrics reporter.
 */
class AdobeMetricsReporter(
    private val context: Context,
    private val analyticsDataProvider: AnalyticsDataProvider,
    private val adobeWrapper: AnalyticsSink,
    private val profileManager: ProfileManager
) : MetricsReporter {
    /**
     * Send section metrics.
     */
    override fun onSectionMetrics(metricsData: SectionLandingMetricsData) {
        // do nothing
    }

    /**
     * Send channel metrics.
     */
    override fun onChannelMetrics(metricsData: ChannelLandingMetricsData) {
        // Get channel page name.
        val channelPageName = String.format(CHANNEL_LANDING_PAGE_NAME, metricsData.genre)

        // Get contexts.
        val analyticsContextMap = AdobeContextProvider.getContextMap()
        
        // Track channel landing page.
        val trackAction = AdobeMetricsEvent(
            context = context,
            screenName = channelPageName,
            sectionName = "channel",
            platform = "",
            genre = "",
            callsign = "",
            platformFilter = "",
            additionalContexts = hashMapOf(Pair("page.collection_length", metricsData.pageCollectionLength)),
            analyticsContextMap = analyticsContextMap,
            profileManager = profileManager,
            analyticsDataProvider = analyticsDataProvider
        )
        // The event carries the genre only inside the screen name; its own genre, platform,
        // callsign and platformFilter fields are passed as empty strings.
        adobeWrapper.dispatch(trackAction)
    }

    /**
     * Send collection metrics.
     */
    override fun onCollectionMetrics(metricsData: CollectionItemsAvailableMetricsData) {
        // do nothing
    }

    /**
     * The %s is filled with the genre: "drama" gives "delta:Android:channel:drama". The name has a
     * capital "Android", while the other reporters use the lowercase form.
     */
    companion object {
        /**
         * The channel landing page name used by Analytics.
         * */
        private const val CHANNEL_LANDING_PAGE_NAME = "delta:Android:channel:%s"
    }
}
