/*
 * Holds three optional strings read through Gson keys, and reports empty only when it equals its
 * all-null companion default.
 */
package com.valroto.android.velsavio.metadata.api.responses.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class OriginalDimensions(
    @SerializedName("mainImage") val mainImage: String? = null,
    @SerializedName("still") val still: String? = null,
    @SerializedName("videoList") val videoList: String? = null
) : EmptyStateInfo {

    override fun isEmpty(): Boolean {
            return this == EMPTY
        }

    companion object {
        val EMPTY = OriginalDimensions()
    }
}
