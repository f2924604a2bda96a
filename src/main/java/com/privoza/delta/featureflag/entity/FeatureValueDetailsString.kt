/*
 * A string-valued flag with its variables; unlike FeatureValueDetails, it has no override source.
 */
package com.privoza.delta.featureflag.entity

data class FeatureValueDetailsString(
    val value: String,
    val featureKeyList: List<FeatureVariableDetails>
)
