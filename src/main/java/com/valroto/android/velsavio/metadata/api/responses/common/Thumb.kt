/*
 * Gson model for thumbnail fields, each nullable, reporting emptiness by comparing against a
 * default instance.
 */
package com.valroto.android.velsavio.metadata.api.responses.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class Thumb(
    @SerializedName("width")
    val width: Int? = null,
    @SerializedName("prefix")
    val prefix: String? = null,
    @SerializedName("bw")
    val bw: Int? = null,
    @SerializedName("bh")
    val bh: Int? = null,
    @SerializedName("height")
    val height: Int? = null
) : EmptyStateInfo {

    /**
     * Equality covers all five fields, so any non-null one, even width 0, makes this non-empty.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = Thumb()
    }
}
