/*
 * Reports a hero item selection to the Adobe provider as a "Content Item Selected" event built
 * from a string map, and sends nothing for action selections. The tracker is taken from the
 * supplier on each call, not at construction.
 */
package analytics.hero

import analytics.core.AnalyticsProvider
import analytics.core.TrackEventRequest
import app.analytics11.putIfNotNull
import app.analytics6.AnalyticsTracker
import app.di5.Supplier
import app.metrics.ShowcaseMetricsData

class AdobeHeroReporter(private val foxEventTracker: Supplier<AnalyticsTracker>) : HeroMetricsReporter {

    override fun onHeroItemSelected(heroItemMetricsData: ShowcaseMetricsData) {
        val attributes = HashMap<String, String>()

        // The item is placed as "horizontal,1", so a horizPosition of 3 gives "3,1"; the component
        // itself is always reported at "1,1".
        val positionWithinCollection = "${heroItemMetricsData.horizPosition},1"
        val positionWithinDiscover = "1,1"

        attributes.putIfNotNull("selected_item_type", heroItemMetricsData.contentType)
        attributes.putIfNotNull("selected_item_title", heroItemMetricsData.itemTitle)
        attributes.putIfNotNull("selected_component_title", heroItemMetricsData.collectionTitle)
        attributes.putIfNotNull("selected_item_in_component_position", positionWithinCollection)
        attributes.putIfNotNull("selected_component_position", positionWithinDiscover)

        foxEventTracker.get().trackEvent(
            TrackEventRequest(eventName = "Content Item Selected", attributes = attributes, skipMapping = true),
            AnalyticsProvider.ADOBE
        )
    }

    /**
     * Action selections send no Adobe event; in the composite, the Segment reporter handles them.
     */
    override fun onHeroItemActionSelected(heroItemMetricsData: ShowcaseMetricsData) { }
}
