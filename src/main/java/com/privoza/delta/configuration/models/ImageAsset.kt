package com.privoza.delta.configuration.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jk0.c_2

/**
 * The adapter writes the "" default only when "raw" is missing; an explicit null stays null.
 */
@JsonClass(generateAdapter = true)
data class ImageAsset(
    @Json(name = "raw")
    @c_2("raw")
    val raw: String? = ""
)
