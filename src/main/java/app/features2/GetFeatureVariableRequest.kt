/*
 * Names a feature variable, its expected type as a KClass, and a fallback value.
 */
package app.features2

import app.features.FeatureKey
import kotlin.reflect.KClass

data class GetFeatureVariableRequest<T : Any>(
    val featureKey: FeatureKey,
    val featureVariable: String,
    val type: KClass<T>,
    val fallback: Any
)
