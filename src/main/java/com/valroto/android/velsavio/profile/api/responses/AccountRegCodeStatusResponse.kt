/*
 * Maps the registration code status reply onto nullable fields that Gson fills by their JSON keys,
 * each left null when its key is absent. A shared all-null EMPTY instance is the reference that
 * isEmpty compares against, and toJsonString turns the object back into JSON.
 */
package com.valroto.android.velsavio.profile.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.GsonBuilder

import com.google.gson.annotations.SerializedName

/**
 * Class defining fields for the response of the reg code status API call.
 */
data class AccountRegCodeStatusResponse (
    @SerializedName("status")  var status: String?  = null,
    @SerializedName("expires")  var expires:Long? = null,
    @SerializedName("isRegister")  var isRegister:Boolean? = null,

    @SerializedName("firstScreenVersion") var firstScreenVersion:String? = null,
    @SerializedName("secondScreenVersion") var secondScreenVersion:String? = null,

    @SerializedName("linkingStatus") var linkingStatus: String? = null,
    @SerializedName("firstScreenToken") var firstScreenToken: String? = null,

    @SerializedName("foxLoginStatus") var foxLoginStatus:String? = null,
    @SerializedName("mvpdLoginStatus") var mvpdLoginStatus:String? = null,


    ): EmptyStateInfo {
    companion object {
        val EMPTY: AccountRegCodeStatusResponse = AccountRegCodeStatusResponse()
    }

    /**
     * Data-class equality compares all nine fields, so this is true only when every one is null; a
     * single non-null field makes it false.
     */
    override fun isEmpty() = (this == EMPTY)
    fun toJsonString(): String {
        // Default Gson skips null fields, so EMPTY serializes to {}.
        return GsonBuilder().create().toJson(this, AccountRegCodeStatusResponse::class.java)
    }

}
