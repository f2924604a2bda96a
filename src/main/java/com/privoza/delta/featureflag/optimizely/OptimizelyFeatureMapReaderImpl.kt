/*
 * Turns the Optimizely feature list into a map of on/off flag results for one user. For each
 * feature key in the client's current config, it asks the client whether that feature is enabled
 * for the Segment anonymous id and the current A/B attributes.
 */
package com.privoza.delta.featureflag.optimizely

import com.privoza.delta.analytics.metrics.optimizely.ABAttributes
import com.privoza.delta.featureflag.base.FeatureMapReader
import com.privoza.delta.featureflag.entity.boolean_.BooleanFeatureFlagAcceptor
import com.privoza.delta.featureflag.entity.result.FeatureFlagResult
import com.privoza.delta.featureflag.entity.variable.FeatureVariableResult
import com.privoza.delta.featureflag.inject.SegmentUserId
import com.privoza.delta.inject.ApplicationScope
import com.optimizely.ab.android.sdk.OptimizelyClient

/**
 * A [FeatureMapReader] subclass that reads whether experiment variation is for the provided user or not.
 * This class is constructed using dagger.
 */
@ApplicationScope
class OptimizelyFeatureMapReaderImpl(
    private val optimizelyClient: OptimizelyClient,
    @SegmentUserId
    private val segmentUserId: String,
    private val abAttributes: ABAttributes
) : FeatureMapReader {

  override fun getFeaturesMap(): Map<String, FeatureFlagResult> {
    // If the client has no config yet, or the config has no features map, the result is an empty
    // map rather than null.
    return optimizelyClient.optimizelyConfig?.featuresMap?.mapValues {
      val isEnabled =
          optimizelyClient.isFeatureEnabled(it.key, segmentUserId, abAttributes.getAttributes())

      // Only the enabled state is carried, and the variable result is left empty.
      FeatureFlagResult(BooleanFeatureFlagAcceptor(isEnabled), 150, FeatureVariableResult())
    } ?: emptyMap()
  }
}
