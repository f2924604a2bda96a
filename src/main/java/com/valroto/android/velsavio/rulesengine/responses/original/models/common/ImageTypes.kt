package com.valroto.android.velsavio.rulesengine.responses.original.models.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

/**
 * Property names differ from the JSON keys "FHD", "HD" and "SD"; the SerializedName annotations keep the
 * mapping.
 */
data class ImageTypes(
    @field:SerializedName("altText")
    val altText: String? = null,
    @field:SerializedName("FHD")
    val fullHd: String? = null,
    @field:SerializedName("HD")
    val hd: String? = null,
    @field:SerializedName("SD")
    val sd: String? = null,
    @field:SerializedName("raw")
    val raw: String? = null
) : EmptyStateInfo {

    /**
     * An empty-string altText makes this false, since only all-null equals EMPTY.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = ImageTypes()
    }
}
