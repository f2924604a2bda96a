/*
 * Exposes a whole map from string keys to feature flag results.
 */
package com.privoza.delta.featureflag.base

import com.privoza.delta.featureflag.entity.result.FeatureFlagResult

interface FeatureMapReader {
    fun getFeaturesMap(): Map<String, FeatureFlagResult>
}
