/*
 * Describes a call to action whose type is a CtaType enum, read by Gson from JSON; every property
 * is a mutable var.
 */
package com.valroto.android.velsavio.rulesengine.responses.simplified.models.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.valroto.android.velsavio.rulesengine.download.enums.CtaType

import com.google.gson.annotations.SerializedName

data class Cta(
    @SerializedName("example")
    var example: String? = null,

    @SerializedName("type")
    var type: CtaType? = null,

    @SerializedName("url")
    var url: String? = null,

    @SerializedName("userCanPlayVideo")
    var userCanPlayVideo: Boolean? = null
) : EmptyStateInfo {
    /**
     * Compares the current values with EMPTY, so setting any property to a non-null value after
     * creation turns the result false.
     */
    override fun isEmpty(): Boolean {
        return this == EMPTY
    }

    companion object {
        val EMPTY = Cta()
    }
}
