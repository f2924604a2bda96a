/*
 * Keeps only the entries whose string key matches some FeatureKey's key and rekeys them by that
 * FeatureKey.
 */
package app.inject2

import app.features.FeatureKey

class FlagsMapper {

    // rebuilt on every access
    private val entriesByKey: Map<String, FeatureKey>
        get() = FeatureKey.values().associateBy { it.key }

    fun Map<String, Any>.filterKnownKeys(): Map<FeatureKey, Any> {
        return this
            .filterKeys(entriesByKey::containsKey)
            .mapKeys {
                // The non-null assertion holds because filterKeys kept only keys present in
                // entriesByKey.
                entriesByKey[it.key]!!
            }
    }
}
