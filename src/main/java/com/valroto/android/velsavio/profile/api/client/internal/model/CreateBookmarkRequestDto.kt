package com.valroto.android.velsavio.profile.api.client.internal.model

import com.valroto.android.velsavio.profile.api.annotation.DeprecatedInfo
import jk0.c_2

/**
 * Marked for removal since 2.5.0, and CreateBookmarkRequestDtoV2 carries the same fields. That one
 * sends the video id under "uID" rather than "id".
 */
@DeprecatedInfo(forRemoval = true, since = "2.5.0")
data class CreateBookmarkRequestDto(

    @c_2("id")
    val videoId: String? = null,

    @c_2("bookmark")
    val bookmarkTime: Float? = null,

    @c_2("format")
    val format: String? = null,

    @c_2("platform")
    val platform: String? = null
)
