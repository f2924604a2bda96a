/*
 * Holds identity tokens and their expiry strings as Gson parses them from underscore-prefixed JSON
 * keys; every field is nullable and defaults to null.
 */
package com.valroto.android.velsavio.profile.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class GraphResponse (
    @SerializedName("_lr_env")
    val liveRampEnvelope: String? = null,
    @SerializedName("lr_exp")
    val liveRampExpiration: String? = null,
    @SerializedName("_td_token")
    val tradeDeskToken: String? = null,
    @SerializedName("td_exp")
    val tradeDeskExpiration: String? = null
): EmptyStateInfo {
    /**
     * Returns false for every instance, EMPTY included.
     */
    override fun isEmpty(): Boolean = false

    companion object {
        val EMPTY = GraphResponse()
    }
}
