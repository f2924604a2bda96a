/*
 * Fixes FeatureFlag's value type to String, forwarding all four arguments; overrideSource defaults
 * to 0, matching SOURCE_NO_SOURCE.
 */
package com.privoza.delta.featureflag

class StringFeatureFlag(
    key: FeatureFlagKey,
    initialState: String,
    overrideSource: Int = 0,
    internal: Boolean = false
) : FeatureFlag<String>(
    key = key,
    overrideSource = overrideSource,
    internal = internal,
    initialState = initialState
)
