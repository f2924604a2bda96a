/*
 * One feature variable, given as a key and an untyped value.
 */
package com.privoza.delta.featureflag.entity

data class FeatureVariableDetails(
    val key: String,
    val value: Any
)
