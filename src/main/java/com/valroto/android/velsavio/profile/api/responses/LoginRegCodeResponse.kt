package com.valroto.android.velsavio.profile.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import json.SerializedKey

data class LoginRegCodeResponse(
    @SerializedKey("mvpdId")
    var mvpdId: String? = null,
    @SerializedKey("apiKey")
    var apiKey: String? = null
) : EmptyStateInfo {
    /**
     * Data-class equality compares fields, so any instance with both mvpdId and apiKey null counts
     * as empty.
     */
    override fun isEmpty(): Boolean {
        return this == EMPTY
    }

    companion object {
        val EMPTY = LoginRegCodeResponse()
    }
}
