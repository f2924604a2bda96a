/*
 * Implements SegmentWrapper by sending event and screen tracking to a composite EventsTracker,
 * while identity, trait, dimension, upload and listener calls go straight to the
 * @Segment-qualified SegmentWrapper. Building an instance stores it in StaticAnalyticsFacade.impl,
 * so provideAnalyticsFacade can only succeed after injection has created one.
 */
package com.privoza.delta.analytics.metrics.composite

import com.privoza.delta.analytics.metrics.di.CompositeEventsTracker
import com.privoza.delta.analytics.metrics.di.Segment
import com.privoza.delta.analytics.metrics.segment.SegmentDownloadsMetricsProvider
import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import com.privoza.delta.analytics.metrics.segment.SegmentWrapperListener
import com.segment.analytics.Options
import com.segment.analytics.Properties
import com.segment.analytics.Traits

import javax.inject.Inject

internal class AnalyticsFacadeImpl @Inject constructor(
    @Segment private val segmentWrapper: SegmentWrapper,
    @CompositeEventsTracker private val compositeMetricsTracker: EventsTracker
) : SegmentWrapper {

    /**
     * Each construction overwrites StaticAnalyticsFacade.impl, so the most recently built instance
     * wins, and reading impl before any instance exists throws because the property is lateinit.
     */
    init {
        StaticAnalyticsFacade.impl = this
    }

    /**
     * Tracking goes to the composite tracker rather than segmentWrapper, so every EventsTracker it
     * holds receives the call.
     */
    override fun doTrackEvent(event: String) {
        compositeMetricsTracker.doTrackEvent(event)
    }

    override fun doTrackEvent(event: String, properties: Properties?) {
        compositeMetricsTracker.doTrackEvent(event, properties)
    }

    override fun doTrackEvent(
        event: String?,
        properties: Properties?,
        options: Options?,
        applyGlobalProperties: Boolean
    ) {
        compositeMetricsTracker.doTrackEvent(event, properties, options, applyGlobalProperties)
    }

    override fun doTrackScreen(name: String, properties: Properties?) {
        compositeMetricsTracker.doTrackScreen(name, properties)
    }

    /**
     * From here on, calls bypass the composite tracker and reach only the Segment wrapper.
     */
    override fun initialize(downloadsProvider: SegmentDownloadsMetricsProvider) =
        segmentWrapper.initialize(downloadsProvider)

    override fun identifyTraitsOnSegmentInitialization() =
        segmentWrapper.identifyTraitsOnSegmentInitialization()

    override fun defaultLocalyticsDimensions() = segmentWrapper.defaultLocalyticsDimensions()

    override fun shouldDefaultDimensions(): Boolean = segmentWrapper.shouldDefaultDimensions()

    override fun turnOffLocalyticsDimensions() = segmentWrapper.turnOffLocalyticsDimensions()

    /**
     * These getters read through to the wrapper on every access and keep no copy.
     */
    override val anonymousId: String get() = segmentWrapper.anonymousId

    override val pageName: String? get() = segmentWrapper.pageName

    override val pageType: String? get() = segmentWrapper.pageType

    override fun identify(traits: Traits) = segmentWrapper.identify(traits)

    override fun identify(userId: String?, traits: Traits, options: Options?) =
        segmentWrapper.identify(userId, traits, options)

    override fun getTrait(traitKey: String): Any? = segmentWrapper.getTrait(traitKey)

    override fun forceUpload() = segmentWrapper.forceUpload()

    override fun addListener(listener: SegmentWrapperListener?) =
        segmentWrapper.addListener(listener)
}
