/*
 * Pairs a feature key and a variable name with a fallback value.
 */
package app.features2

import app.features.FeatureKey

data class FeatureVariableRequest(
    val featureKey: FeatureKey,
    val featureVariable: String,
    val fallback: Any
)
