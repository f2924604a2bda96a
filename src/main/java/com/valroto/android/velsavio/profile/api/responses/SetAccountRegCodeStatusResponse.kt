package com.valroto.android.velsavio.profile.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import jk0.c_2

data class SetAccountRegCodeStatusResponse(
    @field:c_2("firstScreenVersion")
    var firstScreenVersion: String? = null,
    @field:c_2("secondScreenVersion")
    var secondScreenVersion: String? = null,
    @field:c_2("foxLoginStatus")
    var foxLoginStatus: String? = null,
    @field:c_2("mvpdLoginStatus")
    var mvpdLoginStatus: String? = null
) : EmptyStateInfo {

    /**
     * Empty only while all four status fields are null; since they are var, later assignments
     * change the result.
     */
    override fun isEmpty(): kotlin.Boolean = this == EMPTY

    companion object {
        val EMPTY = SetAccountRegCodeStatusResponse()
    }
}
