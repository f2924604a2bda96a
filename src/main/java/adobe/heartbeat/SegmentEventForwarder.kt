/*
 * Turns each fired player analytics event into a Segment track call. The event's properties are
 * copied into a Segment Properties object. When concurrency monitoring is enabled, a session id
 * taken from the profile JWT is added. A fixed list of Nielsen and ad events is then dropped
 * rather than tracked. All three dependencies are dagger lazies, resolved on their first get.
 */
package adobe.heartbeat

import app.analytics.SegmentWrapper
import app.analytics.putPropertyAuto
import app.analytics.putStringPropertyWithDefault
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.profile.ProfileAccountInteractor
import com.segment.analytics.Properties

internal class SegmentEventForwarder(
  private val segmentWrapper: dagger.Lazy<SegmentWrapper>,
  private val profileAccountInteractor: dagger.Lazy<ProfileAccountInteractor>,
  private val featureFlagReader: dagger.Lazy<FeatureFlagReader>
) : PlayerAnalyticsListener {
  // Events that are not sent to Segment
  private val eventNames = listOf(
    "Nielsen ID3 Tag Detected",
    "Video Ad Started",
    "Video Ad Paused",
    "Video Ad Resumed",
    "Video Ad Completed",
    "Video Ad Playing"
  )
  /**
   * True when the name is not in the list, so only unlisted events reach Segment.
   */
  private fun isNotForwardedEvent(eventName: String) = !eventNames.any { it == eventName}

  override fun onEventFired(eventName: String, properties: Map<String, Any?>) {

    val segmentProperties = Properties()
    // Only the Nielsen tag event is converted as not being a video or ad position.
    val isVideoOrAdPosition = eventName != "Nielsen ID3 Tag Detected"

    properties.forEach { (key, value) ->
      segmentProperties.putPropertyAuto(key, value, isVideoOrAdPosition)
    }

    if (featureFlagReader.get().isFeatureEnabled(FeatureFlagKey.CONCURRENCY_MONITORING_ENABLED)) {
      profileAccountInteractor.get().getSidFromJwt()?.let {
        segmentProperties.putStringPropertyWithDefault("auth_token_sid", it)
      }
    }

    // The check comes after the properties are built, so the feature flag and JWT are still read
    // for dropped events.
    if (isNotForwardedEvent(eventName)) {
      segmentWrapper.get().track(eventName, segmentProperties)
    }
  }
}
