/*
 * Names one variable of a feature flag, its expected type T and a fallback of that same type.
 */
package com.privoza.delta.featureflag.entity

import com.privoza.delta.featureflag.FeatureFlagKey
import kotlin.reflect.KClass

data class GetFeatureVariableRequest<T : Any>(
    val featureKey: FeatureFlagKey,
    val featureVariable: String,
    val type: KClass<T>,
    val fallback: T
)
