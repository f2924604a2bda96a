/*
 * Open FeatureFlagSource implementation; as a plain class, it compares by identity.
 */
package app.feature.result

import app.features2.MutableFeatureState

open class FeatureFlagState(
    override val featureFlagAcceptor: MutableFeatureState,
    override var overrideSource: Int,
) : FeatureFlagSource
