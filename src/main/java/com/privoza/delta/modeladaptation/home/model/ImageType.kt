/*
 * Pairs each image type with its string value, whose casing varies.
 */
package com.privoza.delta.modeladaptation.home.model

enum class ImageType(val imageType: String) {
    FHD("FHD"),
    RAW("raw"),
    SERIES_LIST("seriesList"),
    VIDEOLIST("videoList"),
    HEADER("header")
}
