package com.privoza.delta.featureflag.base

import com.privoza.delta.featureflag.FeatureFlagKey

/**
 * Supplies extra attributes for evaluating a feature flag; a key with none gives an empty map.
 */
interface FeatureAttributesProvider {
    /**
     * Provide attributes corresponding to [featureFlagKey]
     *
     * @return map of key-value attributes
     */
    fun provideAttributes(featureFlagKey: FeatureFlagKey): Map<String, Any>
}
