package com.privoza.delta.analytics.metrics.segment

import com.privoza.delta.analytics.metrics.composite.EventsTracker
import com.segment.analytics.Options
import com.segment.analytics.Traits

interface SegmentWrapper: EventsTracker  {
    /**
     * Forces the Segment library to immediately dispatch, flushing, all events in the queue.
     */
    fun forceUpload()
    /**
     * Sends the identify calls needed once Segment has started.
     */
    fun identifyTraitsOnSegmentInitialization()

    /**
     * Get the anonymousId of this Analytics client.
     */
    val anonymousId: String

    /**
     * Get the trait value of the specified trait key.
     */
    fun getTrait(traitKey: String): Any?

    /**
     * Publish identify event with the given traits.
     */
    fun identify(traits: Traits)

    /**
     * Publish identify event with the given user id, traits and options.
     */
    fun identify(userId: String?, traits: Traits, options: Options?)

    /**
     * Add a listener that will be notified of Analytics events.
     */
    fun addListener(listener: SegmentWrapperListener?)
    /**
     * Page values for the current screen; null when none has been set.
     */
    val pageName: String?
    val pageType: String?

    //init
    fun initialize(downloadsProvider: SegmentDownloadsMetricsProvider)
    /**
     * Tells whether the default Localytics dimensions should be applied instead of turned off.
     */
    fun shouldDefaultDimensions(): Boolean
    fun defaultLocalyticsDimensions()
    fun turnOffLocalyticsDimensions()


}
