/*
 * Converts cast messages and auth data to org.json form; caption toggles add their caption index,
 * and auth nests its profile and entitlement array.
 */
package com.privoza.delta.videoplayer.googlecast.model.data

import org.json.JSONArray
import org.json.JSONObject

const val CAPTION_INDEX = "captionIndex"

/**
 * Extension calls bind statically, so this smart-cast branch is what routes toggles to the
 * overload that adds captionIndex.
 */
fun CastMessage.toJsonString() = when (this) {
    is ToggleCaptionsMessage -> this.toJsonString()
    else -> JSONObject().put("type", this.type.command).toString()
}

fun ToggleCaptionsMessage.toJsonString() =
        JSONObject()
                .put("type", this.type.command)
                .put(CAPTION_INDEX, captionIndex.option)
                .toString()

/**
 * When profile is null the put removes the key, so the output has no profile field.
 */
fun CastAuth.toJson() =
        JSONObject()
                .put("mvpdId", mvpdId)
                .put("profile", profile?.toJson())
                .put("authorizingNetwork", authorizingNetwork)
                .put("networkEntitlementList", JSONArray(networkEntitlementList))

fun CastProfile.toJson() =
        JSONObject()
                .put("profileId", profileId)
                .put("profileAnonymous", profileAnonymous)
                .put("lastKnownProfileId", lastKnownProfileId)
                .put("lastAnonymousProfileId", lastAnonymousProfileId)
                .put("accessToken", accessToken)
