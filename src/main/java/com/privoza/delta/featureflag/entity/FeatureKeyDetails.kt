/*
 * Identifies a flag by key; the title and description default to empty.
 */
package com.privoza.delta.featureflag.entity

data class FeatureKeyDetails(
    val key: String,
    val displayTitle: String = "",
    val description: String = ""
)
