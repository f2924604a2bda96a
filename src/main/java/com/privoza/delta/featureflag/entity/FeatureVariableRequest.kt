package com.privoza.delta.featureflag.entity

import com.privoza.delta.featureflag.FeatureFlagKey

/**
 * fallback is returned when the variable cannot be resolved as type T.
 */
data class FeatureVariableRequest<T : Any>(
    val featureKey: FeatureFlagKey,
    val featureVariable: String,
    val fallback: T
)
