package com.privoza.delta

import app.analytics.SegmentWrapper
import app.analytics13.MetricsTracker
import com.segment.analytics.Options
import com.segment.analytics.Properties
import com.segment.analytics.Traits
import com.privoza.delta.analytics.metrics.segment.SegmentWrapper as ApplicationSegmentWrapper

/**
 * The Segment wrapper that the static trackers (app.analytics3.AnalyticsTracker, through Analytics2) read, and the
 * metrics tracker their screens and events go to: both the application's own Segment wrapper, taken from its graph
 * when a call comes.
 */
class DeltaSegmentWrapper(private val wrapper: () -> ApplicationSegmentWrapper) : SegmentWrapper, MetricsTracker {

    override fun track(event: String) = wrapper().doTrackEvent(event)

    override fun track(event: String, properties: Properties?) = wrapper().doTrackEvent(event, properties)

    override fun screen(name: String, properties: Properties?) = wrapper().doTrackScreen(name, properties)

    override fun identify(userId: String?, traits: Traits, options: Options?) = wrapper().identify(userId, traits, options)

    override fun identify(traits: Traits) = wrapper().identify(traits)

    override fun updateTraits(traits: Traits) = wrapper().identify(traits)

    override fun getTraitValue(traitKey: String): Any? = wrapper().getTrait(traitKey)

    override fun getStoredValue(key: String): Any? = wrapper().getTrait(key)

    override fun trackEvent(eventName: String, traits: Traits, customOptions: Options) =
        wrapper().doTrackEvent(eventName, Properties().apply { putAll(traits) }, customOptions, true)
}
