package com.privoza.delta.featureflag.entity

import com.privoza.delta.featureflag.FeatureFlagKey

/**
 * fallback is returned when the variable cannot be resolved as type T.
 */
data class FeatureVariableRequest<T : Any>(
    val featureKey: FeatureFlagKey,
    val featureVariable: String,
    val fallback: T
) {
    /**
     * The typed lookup of this variable; the expected type is the fallback's class.
     */
    fun getRequest(): GetFeatureVariableRequest<T> =
        GetFeatureVariableRequest(featureKey, featureVariable, fallback.javaClass.kotlin, fallback)
}
