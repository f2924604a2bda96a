package com.valroto.android.velsavio.metadata.api.responses.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import json.JsonName

/**
 * All five dimensions and prefix must be null for isEmpty; a zero width is not null, so it counts
 * as content.
 */
data class Thumb(
    @JsonName("width")
    val width: Int? = null,
    @JsonName("prefix")
    val prefix: String? = null,
    @JsonName("bw")
    val bw: Int? = null,
    @JsonName("bh")
    val bh: Int? = null,
    @JsonName("height")
    val height: Int? = null
) : EmptyStateInfo {

    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = Thumb()
    }
}
