package com.privoza.delta.common.featureflag

/**
 * The feature flag keys of the common feature flag classes are the app's [com.privoza.delta.featureflag.FeatureFlagKey].
 */
typealias FeatureFlagKey = com.privoza.delta.featureflag.FeatureFlagKey
