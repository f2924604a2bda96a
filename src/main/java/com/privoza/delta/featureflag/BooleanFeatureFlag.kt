/*
 * A Boolean feature flag that passes its arguments to FeatureFlag, with initialState moved to the
 * last position.
 */
package com.privoza.delta.featureflag

class BooleanFeatureFlag(
    key: FeatureFlagKey,
    initialState: Boolean,
    overrideSource: Int = 0,
    internal: Boolean = false
) : FeatureFlag<Boolean>(key, overrideSource, internal, initialState)
