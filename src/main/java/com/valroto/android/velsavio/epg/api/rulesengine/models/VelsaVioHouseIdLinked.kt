/*
 * Maps the "@id", "@type" and "id" JSON keys into nullable strings, with "@id" held in _id apart
 * from the plain id.
 */
package com.valroto.android.velsavio.epg.api.rulesengine.models

import com.valroto.android.velsavio.core.response.EmptyStateInfo

import com.google.gson.annotations.SerializedName

data class VelsaVioHouseIdLinked(
    @SerializedName("@id")
    val _id: String? = null,
    @SerializedName("@type")
    val type: String? = null,
    @SerializedName("id")
    val id: String? = null
) : EmptyStateInfo {
    companion object {
        val EMPTY = VelsaVioHouseIdLinked()
    }

    /**
     * If any one of the three fields is non-null, this returns false.
     */
    override fun isEmpty() = this == EMPTY
}
