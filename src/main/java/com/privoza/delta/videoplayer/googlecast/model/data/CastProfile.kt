/*
 * Describes a cast profile for Gson, each JSON key matching its property name, with a shared empty
 * instance as a default value.
 */
package com.privoza.delta.videoplayer.googlecast.model.data

import com.google.gson.annotations.SerializedName

data class CastProfile(
    @SerializedName("profileId") val profileId: String?,
    @SerializedName("profileAnonymous") val profileAnonymous: Boolean,
    @SerializedName("lastKnownProfileId") val lastKnownProfileId: String?,
    @SerializedName("lastAnonymousProfileId") val lastAnonymousProfileId: String?,
    @SerializedName("accessToken") val accessToken: String?
) {

    companion object {
        /**
         * All four strings are null and profileAnonymous is false.
         */
        val empty = CastProfile(
            profileId = null,
            profileAnonymous = false,
            lastKnownProfileId = null,
            lastAnonymousProfileId = null,
            accessToken = null
        )
    }
}
