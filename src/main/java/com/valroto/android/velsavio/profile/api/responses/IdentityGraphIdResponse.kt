/*
 * Gson response holding two optional string fields that can report whether they are empty.
 */
package com.valroto.android.velsavio.profile.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class IdentityGraphIdResponse(
    @SerializedName("_lr_env")
    var _lr_env: String? = null,
    @SerializedName("lr_exp")
    var lr_exp:  String? = null) : EmptyStateInfo {

    /**
     * Data-class equality makes this true only when both fields are null.
     */
    override fun isEmpty(): Boolean = this == EMPTY
    companion object {
       val EMPTY = IdentityGraphIdResponse()
    }

}
