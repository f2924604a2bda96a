/*
 * Converts string-keyed maps into maps keyed by FeatureFlagKey constants, matching each string
 * against a constant's value property.
 */
package com.privoza.delta.featureflag.githubConfig

import com.privoza.delta.featureflag.FeatureFlagKey
import javax.inject.Inject

class ConfigFeatureKeyDetailsProvider @Inject constructor() {

    private fun getGithubConfigFlagKeyEnumDetailsMap(): Map<String, FeatureFlagKey> {
        return FeatureFlagKey.values().associateBy { it.value }
    }

    fun <T> mapKeysToFeatureKeyDetails(map: Map<String, T>): Map<FeatureFlagKey, T> {
        // The filter drops strings with no matching constant, so the !! lookup that follows always
        // finds a key.
        return map.filter { getGithubConfigFlagKeyEnumDetailsMap().contains(it.key) }.mapKeys { getGithubConfigFlagKeyEnumDetailsMap()[it.key]!! }
    }
}
