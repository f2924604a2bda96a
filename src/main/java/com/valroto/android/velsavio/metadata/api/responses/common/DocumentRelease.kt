package com.valroto.android.velsavio.metadata.api.responses.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import json.JsonName

data class DocumentRelease(
    @field:JsonName("format") val format: String? = null,
    @field:JsonName("url") val url: String? = null,
    @field:JsonName("width") val width: Int? = null,
    @field:JsonName("height") val height: Int? = null,
    @field:JsonName("aspectRatio") val aspectRatio: Double? = null
) : EmptyStateInfo {
    companion object {
        val EMPTY = DocumentRelease()
    }

    /**
     * True only when all five fields are null; any one set field, even a zero width, makes it
     * non-empty.
     */
    override fun isEmpty(): Boolean = this == EMPTY
}
