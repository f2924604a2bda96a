/*
 * Holds one preference as a key and an untyped value; for Any, Gson builds the value from the JSON
 * token itself, such as a Double for a number.
 */
package com.valroto.android.velsavio.profile.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class RaptorPreferenceResult(

    @SerializedName("key") val key: String? = null,
    @SerializedName("value") val value: Any? = null

) : EmptyStateInfo {
    /**
     * Both key and value must be null to match EMPTY, and value is compared with its own equals.
     */
    override fun isEmpty(): Boolean {
        return this == EMPTY
    }

    companion object {
        val EMPTY = RaptorPreferenceResult()
    }
}
