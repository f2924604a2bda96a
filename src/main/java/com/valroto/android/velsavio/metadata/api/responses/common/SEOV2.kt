package com.valroto.android.velsavio.metadata.api.responses.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

/**
 * SEO structure containing minimal SEO information (just id and type)
 * */
data class SEOV2(
    @SerializedName("@id")
    val id: String? = null,

    @SerializedName("@type")
    val type: String? = null,
) : EmptyStateInfo {
    /**
     * Empty means every field is null, since EMPTY holds only defaults and data class equality
     * compares all fields.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = SEOV2()
    }
}
