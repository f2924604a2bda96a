/*
 * Bookmark creation body with the same shape as CreateBookmarkRequestDto, except videoId
 * serializes under "uID".
 */
package com.valroto.android.velsavio.profile.api.client.internal.model

import com.google.gson.annotations.SerializedName

/**
 * All four fields are nullable with null defaults, so an instance can be built with no arguments.
 */
data class CreateBookmarkRequestDtoV2(

    @SerializedName("uID")
    val videoId: String? = null,

    @SerializedName("bookmark")
    val bookmarkTime: Float? = null,

    @SerializedName("format")
    val format: String? = null,

    @SerializedName("platform")
    val platform: String? = null
)
