/*
 * Implements FeatureFlagSource, additionally holding a FeatureVariableResult.
 */
package app.feature.result

import app.features2.MutableFeatureState
import featureflags.FeatureVariableResult

/**
 * Generated equality and hashCode include the reassignable overrideSource.
 */
data class FeatureFlagResult(
    override val featureFlagAcceptor: MutableFeatureState,
    override var overrideSource: Int,
    val featureVariableResult: FeatureVariableResult,
) : FeatureFlagSource
