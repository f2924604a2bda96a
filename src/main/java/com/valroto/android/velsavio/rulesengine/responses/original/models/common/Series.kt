/*
 * Maps the "@type", "@id" and "id" JSON keys into nullable strings, and uses an all-null EMPTY
 * instance as the empty marker.
 */
package com.valroto.android.velsavio.rulesengine.responses.original.models.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class Series(
    @SerializedName("@type") val type: String? = null,
    @SerializedName("@id") val _id: String? = null,
    @SerializedName("id") val id: String? = null
) : EmptyStateInfo {
    companion object {
        val EMPTY = Series()
    }

    /**
     * Data-class equality checks each of the three properties, so this is true only when all are
     * null.
     */
    override fun isEmpty() = this == EMPTY
}
