package com.valroto.android.velsavio.rulesengine.responses.original.models.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import jk0.c_2

/**
 * Property names differ from the JSON keys "FHD", "HD" and "SD"; the c_2 annotations keep the
 * mapping.
 */
data class ImageTypes(
    @field:c_2("altText")
    val altText: String? = null,
    @field:c_2("FHD")
    val fullHd: String? = null,
    @field:c_2("HD")
    val hd: String? = null,
    @field:c_2("SD")
    val sd: String? = null,
    @field:c_2("raw")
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
