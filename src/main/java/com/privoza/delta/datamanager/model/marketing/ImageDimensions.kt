/*
 * Holds three nullable image strings, one per device layout, each defaulting to empty.
 */
package com.privoza.delta.datamanager.model.marketing

data class ImageDimensions(
    val mobilePortrait: String? = "",
    val tabletPortrait: String? = "",
    val tabletLandscape: String? = ""
)
