/*
 * Holds the reported screen versions and the two login statuses for a registration-code status
 * reply.
 */
package com.valroto.android.velsavio.profile.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class SetAccountRegCodeStatusResponse(
    @field:SerializedName("firstScreenVersion")
    var firstScreenVersion: String? = null,
    @field:SerializedName("secondScreenVersion")
    var secondScreenVersion: String? = null,
    @field:SerializedName("foxLoginStatus")
    var foxLoginStatus: String? = null,
    @field:SerializedName("mvpdLoginStatus")
    var mvpdLoginStatus: String? = null
) : EmptyStateInfo {

    /**
     * True only while all four mutable properties are null; assigning any of them, even to an
     * empty string, makes this false.
     */
    override fun isEmpty(): kotlin.Boolean = this == EMPTY

    companion object {
        val EMPTY = SetAccountRegCodeStatusResponse()
    }
}
