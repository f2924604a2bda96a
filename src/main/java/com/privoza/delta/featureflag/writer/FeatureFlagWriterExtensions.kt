package com.privoza.delta.featureflag.writer

import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.entity.FeatureVariableDetails

/**
 * Set a setting value as any type (e.g., String, Int, etc.)
 * @param key the feature flag key
 * @param value the value to set, represented as Any
 * @param source the source of the override
 * @param internal whether the change is flagged as internal
 */
fun FeatureFlagWriter.setSetting(key: FeatureFlagKey, value: Any, source: Int, internal: Boolean) {
    // The key's value doubles as the variable name inside FeatureVariableDetails.
    setFeatureVariable(key, FeatureVariableDetails(key.value, value), source, internal)
}

/**
 * Set a setting value as a String.
 */
fun FeatureFlagWriter.setSetting(key: FeatureFlagKey, value: String, source: Int) {
    // Resolves to the Any overload, so String settings follow the same write path.
    setSetting(key, value, source, internal = false)
}

/**
 * Set a feature flag as a Boolean.
 */
fun FeatureFlagWriter.setFeatureChecked(key: FeatureFlagKey, value: Boolean, source: Int) {
    // Fixes internal to false; call the member directly to mark a change internal.
    setFeatureChecked(key, value, source, internal = false)
}
