/*
 * Gson model for mvpdId and apiKey, with EMPTY as the all-null instance.
 */
package com.valroto.android.velsavio.profile.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class LoginRegCodeResponse(
    @SerializedName("mvpdId")
    var mvpdId: String? = null,
    @SerializedName("apiKey")
    var apiKey: String? = null
) : EmptyStateInfo {
    override fun isEmpty(): Boolean {
        // Uses data-class equality, so any instance with both fields null is empty.
        return this == EMPTY
    }

    companion object {
        val EMPTY = LoginRegCodeResponse()
    }
}
