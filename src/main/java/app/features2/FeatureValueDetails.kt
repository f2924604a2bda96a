/*
 * Holds a boolean feature value, its override source and the related feature keys.
 */
package app.features2

import app.features.FeatureKey

data class FeatureValueDetails(
    val value: Boolean,
    val overrideSource: Int,
    val featureKeyList: List<FeatureKey>
)
