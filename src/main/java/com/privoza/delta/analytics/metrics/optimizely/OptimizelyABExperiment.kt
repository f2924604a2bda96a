/*
 * Lists the A/B experiments. Each one pairs a feature key and a variable key from OptimizelyKeys
 * with a FeatureFlagKey gate and a fallback string value.
 */
package com.privoza.delta.analytics.metrics.optimizely

import com.privoza.delta.featureflag.FeatureFlagKey

enum class OptimizelyABExperiment(val featureKey: String, val variableKey: String, val featureFlagKey: FeatureFlagKey, val fallback: String) {
    HOME_ENDPOINT(OptimizelyKeys.HOME_SCREEN_FEATURE_KEY, OptimizelyKeys.HOME_SCREEN_URL, FeatureFlagKey.ENABLE_MAIN_ENDPOINT_OPTIMIZELY_EXPERIMENT, "main"),
    MLP(OptimizelyKeys.MLP_FEATURE_KEY, OptimizelyKeys.MLP_SIGNUP_CTA, FeatureFlagKey.ENABLE_MLP_OPTIMIZELY_EXPERIMENT, "Join Now"),
}
