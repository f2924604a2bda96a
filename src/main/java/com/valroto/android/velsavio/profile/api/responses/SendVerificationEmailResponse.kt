package com.valroto.android.velsavio.profile.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import jk0.c_2

data class SendVerificationEmailResponse(
    @field:c_2("message")
    var message: String? = null,
    @field:c_2("detail")
    var detail: String? = null
) : EmptyStateInfo {

    /**
     * The fields are var, so setting either after construction changes whether this equals EMPTY.
     */
    override fun isEmpty(): kotlin.Boolean = this == EMPTY

    companion object {
        val EMPTY = SendVerificationEmailResponse()
    }
}
