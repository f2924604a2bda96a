/*
 * Gson maps the FHD, HD and SD keys to fullHd, hd and sd, plus raw and altText, all nullable.
 */
package com.valroto.android.velsavio.metadata.api.responses.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class Images(
    @field:SerializedName("FHD") val fullHd: String? = null,
    @field:SerializedName("HD") val hd: String? = null,
    @field:SerializedName("SD") val sd: String? = null,
    @field:SerializedName("raw") val raw: String? = null,
    @field:SerializedName("altText") val altText: String? = null
) : EmptyStateInfo {
    companion object {
        val EMPTY = Images()
    }

    /**
     * Having only altText set already makes this false, because EMPTY needs every field to be
     * null.
     */
    override fun isEmpty(): Boolean = this == EMPTY
}
