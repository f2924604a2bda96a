/*
 * Defines a String-valued flag that forwards all arguments to FeatureFlag.
 */
package com.privoza.delta.common.featureflag

/**
 * Default source 0 yields to any later write with a non-negative source.
 */
class StringFeatureFlag(
    key: FeatureFlagKey,
    initialState: String,
    overrideSource: Int = FlagOverrideSource.SOURCE_NO_SOURCE,
    internal: Boolean = false
) : FeatureFlag<String>(
    key = key,
    overrideSource = overrideSource,
    internal = internal,
    initialState = initialState
)
