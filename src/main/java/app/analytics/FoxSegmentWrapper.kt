/*
 * Adapts SegmentWrapper calls onto injected trackers, sending each call to a fixed set of
 * AnalyticsProvider targets. Properties and Traits are first copied into fresh mutable maps, and a
 * null source becomes an empty map. Every track and screen request sets skipMapping to true. The
 * three collaborators are Suppliers, resolved by calling get() on each call rather than held as
 * instances.
 */
package app.analytics

import analytics.core.AnalyticsAction
import analytics.core.AnalyticsProvider
import analytics.core.TrackEventRequest
import app.analytics.model.ScreenTrackRequest
import app.analytics6.ActivityTracker
import app.analytics6.AnalyticsTracker
import app.analytics6.StateProvider
import app.di5.Supplier
import app.ext.safeSelf
import com.segment.analytics.Options
import com.segment.analytics.Properties
import com.segment.analytics.Traits

class FoxSegmentWrapper(
    private val foxEventTracker: @JvmSuppressWildcards Supplier<AnalyticsTracker>,
    private val foxScreenTracker: @JvmSuppressWildcards Supplier<ActivityTracker>,
    private val foxAnalyticsProvider: @JvmSuppressWildcards Supplier<StateProvider>
) : SegmentWrapper {

    /**
     * putAll into a new map means later edits to the result don't change the caller's Properties.
     */
    private fun Properties?.propertiesToMap(): MutableMap<String?, Any?> {
        val map = mutableMapOf<String?, Any?>()
        if (this != null) {
            map.putAll(this)
        }
        return map
    }

    private fun Traits?.traitsToMap(): MutableMap<String?, Any?> {
        val map = mutableMapOf<String?, Any?>()
        if (this != null) {
            map.putAll(this)
        }
        return map
    }

    override fun getTraitValue(traitKey: String): Any? {
        // Looks up the cached value only in the SEGMENT provider's state.
        return foxAnalyticsProvider.get().getCachedValue(traitKey, AnalyticsProvider.SEGMENT)
    }

    override fun updateTraits(traits: Traits) {
        foxEventTracker.get().updateConfig(
            AnalyticsAction.CustomerUserIdConfig(attributes = traits.traitsToMap()),
            AnalyticsProvider.SEGMENT
        )
    }

    /**
     * page_name and page_type become screenName and screenType, and orEmpty turns a null result
     * into "". The full property map is still sent as attributes. Screens go to APPSFLYER, HEAP
     * and XF.
     */
    override fun screen(name: String, properties: Properties?) {
        val propMap = properties.propertiesToMap()
        val pageName = propMap["page_name"].safeSelf<String>().orEmpty()
        val contentType = propMap["page_type"].safeSelf<String>().orEmpty()
        foxScreenTracker.get().doTrackScreen(
            ScreenTrackRequest(
                name = name,
                screenType = contentType,
                screenName = pageName,
                attributes = propMap,
                skipMapping = true
            ),
            AnalyticsProvider.APPSFLYER,
            AnalyticsProvider.HEAP,
            AnalyticsProvider.XF
        )
    }

    /**
     * Events go only to APPSFLYER and HEAP. This overload sends no attributes.
     */
    override fun track(event: String) {
        foxEventTracker.get().trackEvent(
            TrackEventRequest(eventName = event, skipMapping = true),
            AnalyticsProvider.APPSFLYER,
            AnalyticsProvider.HEAP
        )
    }

    override fun track(event: String, properties: Properties?) {
        val propMap = properties.propertiesToMap()
        foxEventTracker.get().trackEvent(
            TrackEventRequest(eventName = event, attributes = propMap, skipMapping = true),
            AnalyticsProvider.APPSFLYER,
            AnalyticsProvider.HEAP
        )
    }

    /**
     * Updates both SEGMENT and HEAP with the user id and traits, whereas updateTraits sends only
     * attributes, and only to SEGMENT.
     */
    override fun identify(userId: String?, traits: Traits, options: Options?) {
        foxEventTracker.get().updateConfig(
            AnalyticsAction.CustomerUserIdConfig(
                userId = userId,
                attributes = traits.traitsToMap()
            ),
            AnalyticsProvider.SEGMENT,
            AnalyticsProvider.HEAP
        )
    }
}
