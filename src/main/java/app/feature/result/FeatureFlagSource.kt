/*
 * Exposes the mutable feature flag state alongside a readable, writable integer override source.
 */
package app.feature.result

import app.features2.MutableFeatureState

interface FeatureFlagSource {

    val featureFlagAcceptor: MutableFeatureState

    var overrideSource: Int

}
