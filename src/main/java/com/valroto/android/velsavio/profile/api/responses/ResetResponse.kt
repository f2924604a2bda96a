/*
 * Carries a reset reply's message and detail strings; isEmpty compares with EMPTY, so it is true
 * only when both are null.
 */
package com.valroto.android.velsavio.profile.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class ResetResponse(
    @field:SerializedName("message")
    val message: String? = null,
    @field:SerializedName("detail")
    val detail: String? = null
) : EmptyStateInfo {

    override fun isEmpty(): kotlin.Boolean = this == EMPTY

    companion object {
        val EMPTY = ResetResponse()
    }
}
