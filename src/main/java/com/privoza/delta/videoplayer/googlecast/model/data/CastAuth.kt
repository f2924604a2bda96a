/*
 * Holds cast authorization data that Gson maps to and from JSON using the key in each
 * SerializedName annotation; every field is nullable and mutable.
 */
package com.privoza.delta.videoplayer.googlecast.model.data

import com.google.gson.annotations.SerializedName

data class CastAuth(
    @SerializedName("authToken") var authToken: String?,
    @SerializedName("mvpdId") var mvpdId: String?,
    @SerializedName("profile") var profile: CastProfile?,
    @SerializedName("authorizingNetwork") var authorizingNetwork: String?,
    @SerializedName("networkEntitlementList") var networkEntitlementList: List<String>?
) {
    companion object {
        /**
         * Default value with every field null except profile, which starts as CastProfile.empty
         * rather than null.
         */
        val empty = CastAuth(
            authToken = null,
            mvpdId = null,
            profile = CastProfile.empty,
            authorizingNetwork = null,
            networkEntitlementList = null
        )
    }
}
