package com.valroto.android.velsavio.profile.api.client.internal.model

import jk0.c_2

/**
 * Same fields as the deprecated request, but videoId is serialized under the key "uID", not "id".
 */
data class CreateBookmarkRequestDtoV2(

    @c_2("uID")
    val videoId: String? = null,

    @c_2("bookmark")
    val bookmarkTime: Float? = null,

    @c_2("format")
    val format: String? = null,

    @c_2("platform")
    val platform: String? = null
)
