package com.valroto.android.velsavio.profile.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import jk0.c_2

data class ResetResponse(
    @field:c_2("message")
    val message: String? = null,
    @field:c_2("detail")
    val detail: String? = null
) : EmptyStateInfo {

    /**
     * True only when both message and detail are null, because data-class equality compares
     * fields.
     */
    override fun isEmpty(): kotlin.Boolean = this == EMPTY

    companion object {
        val EMPTY = ResetResponse()
    }
}
