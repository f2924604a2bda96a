/*
 * Holds the result of validating a registration code, with Gson filling each nullable var from its
 * SerializedName key. A reply whose every field is null counts as empty.
 */
package com.valroto.android.velsavio.profile.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

/**
 * Several properties use names other than their JSON keys, such as selectedMvpdId mapped to mvpdId
 * and linkedMVPD mapped to linkedMvpd.
 */
data class ValidateRegCodeResponse(
    @field:SerializedName("isRegister") var isRegister: Boolean? = null,
    @field:SerializedName("apiKey") var apiKey: String? = null,
    @field:SerializedName("isMvpd") var isMvpd: Boolean? = null,
    @field:SerializedName("selectedMvpdId") var mvpdId: String? = null,
    @field:SerializedName("isAnonymous") var isAnonymous: Boolean? = null,
    @field:SerializedName("firstScreenDeviceId") var firstScreenDeviceId: String? = null,
    @field:SerializedName("firstScreenVersion") var firstScreenVersion: String? = null,
    @field:SerializedName("secondScreenVersion") var secondScreenVersion: String? = null,
    @field:SerializedName("linkingStatus") var linkingStatus: String? = null,
    @field:SerializedName("firstScreenToken") var firstScreenToken: String? = null,
    @field:SerializedName("linkedMVPD") var linkedMvpd: String? = null,
    @field:SerializedName("unlinkedMVPD") var unlinkedMvpd: String? = null,
    @field:SerializedName("workflow") var workflow: String? = null
) : EmptyStateInfo {
    /**
     * Structural equality covers all thirteen properties, so one non-null field, such as workflow,
     * makes the reply non-empty.
     */
    override fun isEmpty(): Boolean {
            return this == EMPTY
        }

    companion object {
        val EMPTY = ValidateRegCodeResponse()
    }
}
