/*
 * Groups five optional identifiers read from a response's JSON metadata, with a check for whether
 * none of them was supplied.
 */
package com.valroto.android.velsavio.rulesengine.responses.simplified.models.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class Metadata(
    @SerializedName("configurationId") val configurationId: String? = null,
    @SerializedName("resultSetId") val resultSetId: String? = null,
    @SerializedName("sourceId") val sourceId: String? = null,
    @SerializedName("modelId") val modelId: String? = null,
    @SerializedName("requestId") val requestId: String? = null,
) : EmptyStateInfo {
    /**
     * Equality covers all five ids, so a single non-null id makes this return false.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = Metadata()
    }
}
