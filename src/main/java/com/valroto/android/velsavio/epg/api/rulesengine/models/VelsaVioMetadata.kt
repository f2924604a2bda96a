/*
 * Carries five optional identifiers that Gson reads from the annotated JSON keys, and reports
 * itself empty by equality with an all-null instance.
 */
package com.valroto.android.velsavio.epg.api.rulesengine.models

import com.valroto.android.velsavio.core.response.EmptyStateInfo

import com.google.gson.annotations.SerializedName

data class VelsaVioMetadata(
    @field:SerializedName("configurationId") val configurationId: String? = null,
    @field:SerializedName("resultSetId") val resultSetId: String? = null,
    @field:SerializedName("sourceId") val sourceId: String? = null,
    @field:SerializedName("modelId") val modelId: String? = null,
    @field:SerializedName("requestId") val requestId: String? = null
) : EmptyStateInfo {
    /**
     * A single non-null identifier is enough to make this return false.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY: VelsaVioMetadata = VelsaVioMetadata()
    }
}
