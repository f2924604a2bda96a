/*
 * Implements ABHelper as one instance per application scope, injected with the Segment wrapper and
 * a feature-flag reader.
 */
package com.privoza.delta.analytics.metrics.optimizely

import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.inject.ApplicationScope
import javax.inject.Inject

@ApplicationScope
class OptimizelyABHelper @Inject constructor(
        private val segmentWrapper: SegmentWrapper,
        private val featureFlagReader: FeatureFlagReader
) : ABHelper {

    private val viewedCollections = mutableSetOf<String>()

    /**
     * Computed from the Segment anonymous ID on every read, so it follows any change to that ID
     * instead of caching the first value.
     */
    private val userProfileId: String
        get() = segmentWrapper.anonymousId


    private fun addActivateNotificationListener() { }

    override fun trackCollectionViewedEvent(title: String, position: Int, section: String?) { }

    companion object {
        const val OPTIMIZELY_AB_EXPERIMENT_FEATURE_SECTION_NAME = "home"
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so viewedCollections
     * already exists when this runs.
     */
    init {
        addActivateNotificationListener()
    }
}
