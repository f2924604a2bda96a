/*
 * Holds one image string per device layout, each empty by default.
 */
package ui.module

data class ImageDimensions(
    val mobilePortrait: String? = "",
    val tabletPortrait: String? = "",
    val tabletLandscape: String? = ""
)
