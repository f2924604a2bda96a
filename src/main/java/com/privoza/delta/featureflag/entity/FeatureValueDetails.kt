/*
 * Pairs a flag's boolean value and integer override source with its variables.
 */
package com.privoza.delta.featureflag.entity

data class FeatureValueDetails(
    val value: Boolean,
    val overrideSource: Int,
    val featureKeyList: List<FeatureVariableDetails>
)
