package featureflags

import app.feature.result.FeatureFlagState

/**
 * States of a feature's variables, keyed by variable name; empty by default.
 */
data class FeatureVariableResult(val variables: HashMap<String, FeatureFlagState> = hashMapOf())
