/*
 * Request body for creating a bookmark. Gson serializes it, and each property is written under the
 * JSON key given in its @SerializedName.
 */
package com.valroto.android.velsavio.profile.api.client.internal.model

import com.valroto.android.velsavio.profile.api.annotation.DeprecatedInfo
import com.google.gson.annotations.SerializedName

/**
 * Marked for removal. CreateBookmarkRequestDtoV2 has the same fields but writes videoId under
 * "uID" instead of "id".
 */
@DeprecatedInfo(forRemoval = true, since = "2.5.0")
data class CreateBookmarkRequestDto(

    @SerializedName("id")
    val videoId: String? = null,

    @SerializedName("bookmark")
    val bookmarkTime: Float? = null,

    @SerializedName("format")
    val format: String? = null,

    @SerializedName("platform")
    val platform: String? = null
)
