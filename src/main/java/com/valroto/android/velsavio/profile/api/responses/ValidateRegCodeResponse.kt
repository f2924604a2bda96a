package com.valroto.android.velsavio.profile.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import json.JsonName

data class ValidateRegCodeResponse(
    @field:JsonName("isRegister") var isRegister: Boolean? = null,
    @field:JsonName("apiKey") var apiKey: String? = null,
    @field:JsonName("isMvpd") var isMvpd: Boolean? = null,
    @field:JsonName("selectedMvpdId") var mvpdId: String? = null,
    @field:JsonName("isAnonymous") var isAnonymous: Boolean? = null,
    @field:JsonName("firstScreenDeviceId") var firstScreenDeviceId: String? = null,
    @field:JsonName("firstScreenVersion") var firstScreenVersion: String? = null,
    @field:JsonName("secondScreenVersion") var secondScreenVersion: String? = null,
    @field:JsonName("linkingStatus") var linkingStatus: String? = null,
    @field:JsonName("firstScreenToken") var firstScreenToken: String? = null,
    @field:JsonName("linkedMVPD") var linkedMvpd: String? = null,
    @field:JsonName("unlinkedMVPD") var unlinkedMvpd: String? = null,
    @field:JsonName("workflow") var workflow: String? = null
) : EmptyStateInfo {
    /**
     * Equality is evaluated on each read and the fields are var, so assigning any non-null field
     * makes this false. Clearing every field back to null makes it true again.
     */
    override val isEmpty: Boolean
        get() {
            return this == EMPTY
        }

    companion object {
        /**
         * This is the all-null instance that isEmpty compares against.
         */
        val EMPTY = ValidateRegCodeResponse()
    }
}
