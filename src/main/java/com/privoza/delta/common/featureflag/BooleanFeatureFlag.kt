package com.privoza.delta.common.featureflag

/**
 * Represents a feature flag with a boolean value which dictates whether it is enabled or not.
 */
class BooleanFeatureFlag(key: FeatureFlagKey, initialState: Boolean, overrideSource: Int = 0, internal: Boolean = false) :
    FeatureFlag<Boolean>(key, overrideSource, internal, initialState)
