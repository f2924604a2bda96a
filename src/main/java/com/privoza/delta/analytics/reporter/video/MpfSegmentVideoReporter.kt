/*
 * Forwards every fired event to Segment as a track call, with the event's properties copied into a
 * Segment Properties object. The remove-null flag passed for each property is false only for
 * Nielsen ID3 Tag Detected. An auth_token_sid is added when concurrency monitoring is enabled and
 * a sid can be read from the JWT. All three dependencies are Lazy and resolved on each event.
 */
package com.privoza.delta.analytics.reporter.video

import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import com.privoza.delta.analytics.metrics.segment.setSegmentProperty
import com.privoza.delta.analytics.metrics.segment.setSpecificSegmentProperty
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.profile.ProfileAccountInteractor
import com.segment.analytics.Properties
import dagger.Lazy

class MpfSegmentVideoReporter(
    private val segmentWrapper: Lazy<SegmentWrapper>,
    private val profileAccountInteractor: Lazy<ProfileAccountInteractor>,
    private val featureFlagReader: Lazy<FeatureFlagReader>
) : MpfVideoReporter {

    override fun onEventFired(eventName: String, properties: Map<String, Any?>) {
        with(Properties()) {
            val isRemoveNullValues = eventName != "Nielsen ID3 Tag Detected"
            for (property in properties) {
                setSpecificSegmentProperty(property.key, property.value, isRemoveNullValues)
            }
            if (featureFlagReader.get().isFeatureEnabled(FeatureFlagKey.CONCURRENCY_MONITORING_ENABLED)) {
                // The sid is added only when the flag is on and a non-null sid comes back.
                profileAccountInteractor.get().getSidFromJwt()?.let { setSegmentProperty("auth_token_sid", it) }
            }
            segmentWrapper.get().doTrackEvent(eventName, this)
        }
    }
}
