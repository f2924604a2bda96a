/*
 * Gson reads format, url, width, height and aspectRatio from JSON into nullable fields that
 * default to null.
 */
package com.valroto.android.velsavio.metadata.api.responses.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class DocumentRelease(
    @field:SerializedName("format") val format: String? = null,
    @field:SerializedName("url") val url: String? = null,
    @field:SerializedName("width") val width: Int? = null,
    @field:SerializedName("height") val height: Int? = null,
    @field:SerializedName("aspectRatio") val aspectRatio: Double? = null
) : EmptyStateInfo {
    companion object {
        val EMPTY = DocumentRelease()
    }

    /**
     * A zero width or height still counts as set, since only all-null fields match EMPTY.
     */
    override fun isEmpty(): Boolean = this == EMPTY
}
