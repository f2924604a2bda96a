package com.valroto.android.velsavio.profile.api.requests

private const val PROFILE_ID_REQUIRED = "profileId must be set for a proper request to be formed."

/**
 * Lets a caller write updateRequest { setProfileId(...) } and throws the same
 * IllegalArgumentException as Builder.create() when profileId is missing.
 */
fun updateRequest(
    buildRequest: (UpdateRequest.Builder).() -> Unit
): UpdateRequest {
    return UpdateRequest.Builder().apply(buildRequest).create()
}
