/*
 * Builds feature-flag variable requests from a FeatureKey, using the key's own key string as the
 * variable name, and reads a String variable through FeatureFlagReader with an empty-string
 * fallback.
 */
@file:JvmName("StringKeyUtil")

package app.flags

import app.features.FeatureKey
import app.features2.FeatureVariableRequest
import app.features2.GetFeatureVariableRequest

/**
 * Provides a default implementation of the convenience String version getter.
 */
fun FeatureFlagReader.getString(key: FeatureKey): String {
    val featureRequest = key.withStringFallback()
    // The result is cast to String, so a non-String value from the reader throws
    // ClassCastException.
    return getFeatureVariable(
        GetFeatureVariableRequest(
            featureRequest.featureKey,
            featureRequest.featureVariable,
            String::class,
            featureRequest.fallback
        )
    ) as String
}

fun FeatureKey.withFallback(fallback: Any): FeatureVariableRequest {
    return FeatureVariableRequest(this, this.key, fallback)
}

fun FeatureKey.withStringFallback(fallback: String = ""): FeatureVariableRequest {
    return FeatureVariableRequest(this, this.key, fallback)
}
