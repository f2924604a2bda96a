/*
 * Pairs each A/B variation key value with the feature name it belongs to.
 */
package com.privoza.delta.analytics.metrics.optimizely.entites

enum class ABVariationKey(val value: String, val featureName: String) {
    HOME_REDESIGN("variant", "home_redesign") //key_value, feature_name
}
